/*
 * Registers a Swagger 2 Docket for the inner-warehouse API, built by the inherited buildProductApi
 * helper, but only when the property swagger.enable equals "true".
 */
package com.branovik.inner.config;

import com.branovik.base.conf.SwaggerConfigHelper;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * @EnableSwagger2文档声明注解
 */
@Configuration
@EnableSwagger2
@ConditionalOnProperty(name = "swagger.enable", havingValue = "true")
public class InnerSwaggerConfig extends SwaggerConfigHelper {

    @Bean
    public Docket innerApi() {
        // The group name "group_inner" is the same string each controller below gives in its
        // @ApiGroup annotation.
        return buildProductApi("WMS库内管理接口","group_inner");
    }
}
