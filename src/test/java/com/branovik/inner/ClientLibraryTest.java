/*
 * Starts the service on a random port, then boots a separate non-web context from
 * InnerClientCaller that reaches the service through the Feign clients, as another service would.
 * Rows are seeded with JdbcTemplate under a nanoTime-based key, and the results are checked in the
 * same database. The other two tests read the Swagger docs over HTTP and apply the Feign request
 * interceptor directly, with no server call.
 */
package com.branovik.inner;

import com.branovik.base.model.CommonResult;
import com.branovik.inner.config.InnerFeignConfig;
import com.branovik.inner.feignclient.InnerFreezeFeignClient;
import com.branovik.inner.feignclient.InnerLiftPointFeignClient;
import com.branovik.inner.feignclient.MoveFeignClient;
import com.branovik.inner.model.WmsInnerLiftPoint;
import com.branovik.store.model.WmsStock;
import com.branovik.wcs.model.WmsWcsTask;
import com.example.caller.InnerClientCaller;

import feign.RequestTemplate;


import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import static org.assertj.core.api.Assertions.assertThat;

/** The client library as another service uses it, against the running service. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "swagger.enable=true")
@ActiveProfiles("test")
class ClientLibraryTest {

    @LocalServerPort
    private int port;

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void aCallerReachesTheServiceThroughTheClients() {
        String lift = "CL" + System.nanoTime();
        // The lift point and the move both use the generated key as their id, so the completion
        // notice below can name this move by it.
        jdbc.update("INSERT INTO WMS_INNER_LIFT_POINT (ID_, LIFT_CODE_, FLOOR_, POINT_, FIRST_POINT_, WHCENTER_ID_) VALUES (?, ?, 1, ?, ?, 'WH01')", lift, lift, lift + "-1", lift + "-F1");
        // The move is seeded in state 1 with an out-order number, which the completion notice then
        // refers to.
        jdbc.update("INSERT INTO WMS_MOVE (ID_, MOVE_NO_, TYPE_, FORM_, STATE_, OUT_ORDER_NO_, FROM_LOCATION_ID_, WHCENTER_ID_) VALUES (?, ?, 'VtoF', 'all', 1, ?, 'L-TV-9', 'WH01')", lift, lift, "OUT-" + lift);
        // The caller context learns the server's port through wms.eip-wms-inner.client-url, and
        // try-with-resources closes it after the calls.
        try (ConfigurableApplicationContext caller = new SpringApplicationBuilder(InnerClientCaller.class).web(WebApplicationType.NONE)
                .properties("spring.config.name=caller", "spring.main.allow-bean-definition-overriding=true",
                        "wms.eip-wms-inner.client-url=http://localhost:" + port).run()) {
            WmsStock stock = new WmsStock();
            stock.setId("S-" + lift);
            stock.setInOrderId("IN-" + lift);
            // Freezing 2 units of a stock line must create exactly one freeze order, found by the
            // stock's inOrderId.
            stock.setFrozenQty(2L);
            assertThat(caller.getBean(InnerFreezeFeignClient.class).insertInnerFreezeDetail(stock).getState()).isTrue();
            assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM WMS_INNER_FREEZE WHERE IN_ORDER_ID_ = ?", Integer.class, "IN-" + lift)).isEqualTo(1);

            WmsWcsTask done = new WmsWcsTask();
            // The WCS task carries the seeded move's id as its biz task id and the move's
            // out-order number as its order number.
            done.setWmsBizTaskId(lift);
            done.setWmsBizOrderNo("OUT-" + lift);
            assertThat(caller.getBean(MoveFeignClient.class).noticeCompleteTask(done).getState()).isTrue();

            CommonResult<WmsInnerLiftPoint> point = caller.getBean(InnerLiftPointFeignClient.class).getByPointCode(lift + "-1");
            assertThat(point.getValue().getFirstPoint()).isEqualTo(lift + "-F1");
        }
    }

    @Test
    void apiDocsListTheInnerEndpoints() throws Exception {
        // The class sets swagger.enable=true for this. The group_inner docs must list paths from
        // the move, freeze and openApi lift-point endpoints.
        String docs = new String(new java.net.URL("http://localhost:" + port + "/v2/api-docs?group=group_inner").openStream().readAllBytes());
        assertThat(docs).contains("/wmsMove/v1/startMove", "/inner/wmsInnerFreeze/v1/submit", "/openApi/inner/liftPoint/v1/getByPointCode");
    }

    @Test
    void feignConfigForwardsTheCallersAuthorizationElseAServiceToken() {
        // With no request bound to the thread, the interceptor falls back to a fixed service
        // token.
        RequestTemplate withoutRequest = new RequestTemplate();
        new InnerFeignConfig().requestInterceptor().apply(withoutRequest);
        assertThat(withoutRequest.headers().get("Authorization")).containsExactly("Bearer inner-service");

        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("Authorization", "Bearer user-token");
        // Binding a mock request that has its own Authorization header makes the interceptor
        // forward that header instead and set a JSON Content-Type.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        try {
            RequestTemplate forwarded = new RequestTemplate();
            new InnerFeignConfig().requestInterceptor().apply(forwarded);
            assertThat(forwarded.headers().get("Authorization")).containsExactly("Bearer user-token");
            assertThat(forwarded.headers().get("Content-Type")).containsExactly("application/json");
        } finally {
            // Clears the thread-bound request so that later tests on the same thread see none.
            RequestContextHolder.resetRequestAttributes();
        }
    }
}
