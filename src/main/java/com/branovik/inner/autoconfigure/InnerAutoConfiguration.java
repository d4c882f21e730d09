/*
 * Auto-configuration whose @EnableFeignClients lists only InnerFreezeFeignClient, so the other
 * Feign interfaces in this package are not registered through this annotation.
 */
package com.branovik.inner.autoconfigure;

import com.branovik.inner.feignclient.InnerFreezeFeignClient;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * auto-configure configuration class, enables the inner freeze feign client
 */
@AutoConfiguration
@EnableFeignClients(clients = InnerFreezeFeignClient.class)
public class InnerAutoConfiguration {

    public InnerAutoConfiguration() {
        // Prints to standard output once per construction of this configuration bean.
        System.out.println("InnerAutoConfiguration is loaded");
    }
}
