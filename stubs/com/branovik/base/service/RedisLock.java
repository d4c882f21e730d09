/* Stand-in for the company framework's Redis lock: an in-process lock that expires by itself. */
package com.branovik.base.service;

import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

@Component
public class RedisLock {

    private final ConcurrentHashMap<String, Long> expiries = new ConcurrentHashMap<>();

    /** Takes the lock of key for seconds seconds; false while another holder's lease runs. */
    public boolean tryLock(String key, long seconds) {
        long now = System.currentTimeMillis();
        long[] taken = {0};
        expiries.compute(key, (k, until) -> {
            if (until != null && until > now) {
                return until;
            }
            taken[0] = 1;
            return now + seconds * 1000;
        });
        return taken[0] == 1;
    }
}
