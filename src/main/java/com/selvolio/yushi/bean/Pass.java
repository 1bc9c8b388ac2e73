/*
 * Declares a class with no members, so instances carry no data.
 */
package com.selvolio.yushi.bean;

public class Pass {
}
