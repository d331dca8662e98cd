/*
 * Holds one shared string constant and has no state or behavior.
 */
package com.renbenex.utils;

public class Categories {
public static final String NAME = "name";

}
