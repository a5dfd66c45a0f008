/* Stand-in for the MSA device-id SDK's empty identifier result (com.bun.miitmdid, not served). */
package com.bun.miitmdid.pojo;

import com.bun.miitmdid.interfaces.IdSupplier;

public class IdSupplierImpl implements IdSupplier {
    @Override
    public String getOAID() {
        return "";
    }
}
