package com.bb.bang.model;

import java.io.Serializable;

public class FenvavelToken extends FenvavelResult implements Serializable {

}
