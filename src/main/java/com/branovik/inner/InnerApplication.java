/*
 * Starts the Spring Boot service, scanning components under com.branovik and registering every
 * MyBatis mapper interface in com.branovik.inner.dao.
 */
package com.branovik.inner;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 库内作业服务启动类
 */
@SpringBootApplication(scanBasePackages = "com.branovik")
@MapperScan("com.branovik.inner.dao")
public class InnerApplication {

    public static void main(String[] args) {
        SpringApplication.run(InnerApplication.class, args);
    }
}
