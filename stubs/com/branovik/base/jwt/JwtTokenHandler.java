/* Stand-in for the company framework's token handler, a sign-in piece (not rebuilt): the token
 * for service-to-service calls is the setting stub.feign-token. */
package com.branovik.base.jwt;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class JwtTokenHandler {

    @Value("${stub.feign-token:inner-service}")
    private String feignToken;

    public String generateFeignToken() {
        return feignToken;
    }
}
