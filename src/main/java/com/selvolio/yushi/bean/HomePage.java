/*
 * Holds a package-private Banner list with no getter or setter.
 */
package com.selvolio.yushi.bean;

import java.util.List;

public class HomePage {

    List<Banner> banners;
}
