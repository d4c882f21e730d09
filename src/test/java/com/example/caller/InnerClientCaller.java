package com.example.caller;

import com.branovik.inner.config.InnerFeignConfig;
import com.branovik.inner.feignclient.InnerLiftPointFeignClient;
import com.branovik.inner.feignclient.MoveFeignClient;

import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * The caller's part: another service that takes the client library. InnerAutoConfiguration comes
 * with the library and gives InnerFreezeFeignClient; the caller enables the other clients it uses
 * and hands InnerFeignConfig to them. Its setting wms.eip-wms-inner.client-url is the service's URL;
 * as the clients share one name, it allows bean definition overriding. InnerFeignConfig reaches the
 * framework's AppUtil and JwtTokenHandler, which a caller has from its own framework (here the
 * service in the same test JVM provides them).
 */
@EnableAutoConfiguration(exclude = DataSourceAutoConfiguration.class)
@EnableFeignClients(clients = {MoveFeignClient.class, InnerLiftPointFeignClient.class}, defaultConfiguration = InnerFeignConfig.class)
public class InnerClientCaller {
}
