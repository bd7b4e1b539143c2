/*
 * Empty Serializable base type shared by the Fenvavel response classes.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class FenvavelResult implements Serializable {

}
