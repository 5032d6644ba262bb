// Stand-in for WheelView 4.1 (com.contrarywind, not served by the registry): only the members this app calls.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
