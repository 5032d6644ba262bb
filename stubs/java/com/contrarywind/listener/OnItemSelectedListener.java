// Stand-in for WheelView 4.1 (com.contrarywind, not served by the registry): only the members this app calls.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
