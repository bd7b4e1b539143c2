/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.bb.bang.utils;

public class FullyLinearLayoutManager {
}
