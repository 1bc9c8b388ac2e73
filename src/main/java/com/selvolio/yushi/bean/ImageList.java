/*
 * Declares a class with no fields or methods of its own.
 */
package com.selvolio.yushi.bean;

public class ImageList {
}
