/* Stand-in for the company framework's portal client (the framework can't be had). No caller
 * calls it; it only has to exist as a bean. */
package com.branovik.base.feign;

import org.springframework.stereotype.Component;

@Component
public class PortalFeignService {
}
