/*
 * Immutable carrier of three ints (position, index and price), set once by the constructor and
 * read only through getters.
 */
package com.selvovel.healthlittle.mvp.model.event;

public class PushSaleEvent {


    public PushSaleEvent(int mPostion, int index, int price) {
        this.mPostion = mPostion;
        this.index = index;
        this.price = price;
    }

    private int mPostion;

    public int getmPostion() {
        return mPostion;
    }

    public int getIndex() {
        return index;
    }

    public int getPrice() {
        return price;
    }

    private int index;
    private int price;
}
