// Stand-in for the MSA OAID SDK (not served by the registry): only the members this app calls.
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {

    /** supplier is null when the device offers no identifier service. */
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
