/* Stand-in data of the services that can't be had (stock, user centre): loaded at start from one
 * JSON file, by default stub-data.json in stubs/; the setting stub.data-file names another
 * (a Spring resource location such as file:/path/data.json). Held in memory; changes are not saved. */
package com.branovik.stub;

import com.branovik.store.model.WmsStock;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;

@Component
public class StubData {

    /** A user of the user-centre stand-in and the projects it may see. */
    @Data
    public static class User {
        private String userId;
        private String fullname;
        private boolean admin;
        private List<String> projectIds = new ArrayList<>();
    }

    /** The file's content. */
    @Data
    public static class Content {
        private List<WmsStock> stocks = new ArrayList<>();
        private List<User> users = new ArrayList<>();
    }

    private final Content content;

    public StubData(@Value("${stub.data-file:classpath:stub-data.json}") Resource file) throws IOException {
        ObjectMapper mapper = new ObjectMapper().registerModule(new JavaTimeModule())
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try (InputStream in = file.getInputStream()) {
            content = mapper.readValue(in, Content.class);
        }
    }

    public List<WmsStock> stocks() {
        return content.getStocks();
    }

    public List<User> users() {
        return content.getUsers();
    }
}
