/* Stand-in for the inbound (purchase) service (it can't be had): an empty bean, as nothing calls it. */
package com.branovik.in.feignclient;

import org.springframework.stereotype.Service;

@Service
public class InPurchaseOrderFeignClientStub implements InPurchaseOrderFeignClient {
}
