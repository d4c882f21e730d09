/* Stand-in for the company framework's Swagger helper (the framework can't be had). */
package com.branovik.base.conf;

import com.branovik.base.annotation.ApiGroup;

import java.util.Arrays;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;

/** Builds a springfox Docket of the controllers tagged @ApiGroup with the group name. */
public class SwaggerConfigHelper {

    protected Docket buildProductApi(String title, String groupName) {
        return new Docket(DocumentationType.SWAGGER_2)
                .groupName(groupName)
                .apiInfo(new ApiInfoBuilder().title(title).build())
                .select()
                .apis(handler -> handler != null && handler.findControllerAnnotation(ApiGroup.class)
                        .map(g -> Arrays.asList(g.group()).contains(groupName)).orElse(false))
                .paths(PathSelectors.any())
                .build();
    }
}
