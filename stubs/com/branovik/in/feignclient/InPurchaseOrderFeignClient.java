/* Stand-in for the inbound (purchase) service's client (it can't be had): injected by the inventory
 * task manager and never called, so it has no members. */
package com.branovik.in.feignclient;

public interface InPurchaseOrderFeignClient {
}
