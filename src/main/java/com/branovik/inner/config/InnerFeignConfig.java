/*
 * Provides Feign settings for inner-service calls: full logging, the Spring MVC contract, fixed
 * timeouts and an interceptor that sets headers on each outgoing request. The interceptor forwards
 * the Authorization header of the current servlet request. When there is none, it builds a bearer
 * token from JwtTokenHandler, so calls made outside a web request still carry credentials. It then
 * adds a JSON Content-Type only when the template has none.
 */
package com.branovik.inner.config;

import com.branovik.base.jwt.JwtTokenHandler;
import com.branovik.base.util.AppUtil;
import com.branovik.base.util.HttpUtil;
import com.branovik.base.util.StringUtil;

import feign.Contract;
import feign.Logger;
import feign.Request;
import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.cloud.openfeign.clientconfig.FeignClientConfigurer;
import org.springframework.cloud.openfeign.support.SpringMvcContract;
import org.springframework.context.annotation.Bean;

/**
 * 内部服务调用客户端 feignClient 配置
 */
public class InnerFeignConfig implements FeignClientConfigurer {

    @Bean
    public Logger.Level feignLoggerLevel() {
        // FULL makes Feign log the headers, body and metadata of both request and response.
        return Logger.Level.FULL;
    }

    @Bean
    @ConditionalOnMissingBean
    public Contract feignContract() {
        return new SpringMvcContract();
    }

    @Bean
    public Request.Options options() {
        return new Request.Options(10000, 15000); // 连接10秒，读取15秒超时
    }

    @Bean
    public RequestInterceptor requestInterceptor() {
        return new RequestInterceptor() {
            @Override
            public void apply(RequestTemplate requestTemplate) {

                // The empty start value sends a missing request, and an exception while reading
                // it, into the token fallback below.
                String authorization = "";
                try {
                    // Any exception here is swallowed, so a call from a thread with no bound
                    // request still proceeds.
                    HttpServletRequest request = HttpUtil.getRequest();
                    if (request != null) {
                        authorization = request.getHeader("Authorization");
                    }
                } catch (Exception e) {
                    //  没有获取到request，不做处理
                }

                //  非web请求可能获取不到
                if (StringUtil.isEmpty(authorization)) {
                    // The handler is looked up from the context on every request instead of being
                    // injected, and its token gets the Bearer prefix.
                    JwtTokenHandler jwtTokenHandler = AppUtil.getBean(JwtTokenHandler.class);
                    String token = jwtTokenHandler.generateFeignToken();
                    authorization = "Bearer " + token;
                }

                requestTemplate.header("Authorization", authorization);

                // The existing header keys are scanned for Content-Type so a type already set by
                // the mapping is kept; a null header map counts as none set.
                boolean needContentType = true;
                Map<String, Collection<String>> headList = requestTemplate.headers();
                if (headList != null) {
                    for (String key : headList.keySet()) {
                        if (key.equals("Content-Type")) {
                            needContentType = false;
                            break;
                        }
                    }
                }

                if (needContentType) {
                    requestTemplate.header("Content-Type", "application/json");
                }
            }
        };
    }

}
