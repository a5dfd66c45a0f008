/* Stand-in for the MSA device-id SDK's result listener (com.bun.miitmdid, not served). */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
