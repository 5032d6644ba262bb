// Stand-in for the MSA OAID SDK (not served by the registry): only the members this app calls.
package com.bun.miitmdid.supplier;

/**
 * The device's advertising identifiers, read from the vendor's identifier service.
 */
public interface IdSupplier {

    String getOAID();

    String getVAID();

    String getAAID();

    /** Disconnects from the vendor's service. */
    void shutDown();
}
