/*
 * Groups three list callbacks: plain click and long click with view and position, and a product
 * click carrying string attributes plus an int.
 */
package com.selvolio.yushi.base;

import android.view.View;

public class ItemClickHelper {

    public interface OnItemClickListener {

        public void onItemClick(View view, int position);
    }
    public interface ProductOnClickListener {

        public void onItmeClick(View view, int position,String productId,String attrId,String number,String buyType,String attrIds,int storeNumber);
    }

    public interface OnItemLongClickListener {

        public void onItemLongClick(View view, int position);

    }
}
