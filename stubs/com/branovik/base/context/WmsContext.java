/* Stand-in for the company framework's request context (the framework can't be had).
 * The current warehouse and project come from the request headers X-Whcenter-Id and X-Project-Id,
 * else from the settings stub.whcenter-id and stub.project-id. */
package com.branovik.base.context;

import com.branovik.base.util.HttpUtil;
import com.branovik.base.util.StringUtil;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class WmsContext {

    @Value("${stub.whcenter-id:}")
    private String defaultWhcenterId;

    @Value("${stub.project-id:}")
    private String defaultProjectId;

    /** The current warehouse id; when required and there is none, an IllegalStateException. */
    public String getCurrentWhcenterId(boolean required) {
        return current("X-Whcenter-Id", defaultWhcenterId, required);
    }

    /** The current project id; when required and there is none, an IllegalStateException. */
    public String getCurrentProjectId(boolean required) {
        return current("X-Project-Id", defaultProjectId, required);
    }

    private String current(String header, String fallback, boolean required) {
        HttpServletRequest request = HttpUtil.getRequest();
        String value = request == null ? null : request.getHeader(header);
        if (StringUtil.isEmpty(value)) {
            value = StringUtil.isEmpty(fallback) ? null : fallback;
        }
        if (value == null && required) {
            throw new IllegalStateException(header);
        }
        return value;
    }
}
