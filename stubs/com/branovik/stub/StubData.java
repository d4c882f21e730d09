/* Stand-in data of the services that can't be had (store, stock, WCS, user centre): loaded at start from one
 * JSON file, by default stub-data.json in stubs/; the setting stub.data-file names another
 * (a Spring resource location such as file:/path/data.json). Held in memory; changes are not saved. */
package com.branovik.stub;

import com.branovik.store.model.WmsCargoLocations;
import com.branovik.store.model.WmsContainers;
import com.branovik.store.model.WmsGoods;
import com.branovik.store.model.WmsPartner;
import com.branovik.store.model.WmsProject;
import com.branovik.store.model.WmsRegions;
import com.branovik.store.model.WmsStock;
import com.branovik.store.model.WmsWhcenter;
import com.branovik.wcs.model.WmsWcsTask;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        private List<WmsCargoLocations> locations = new ArrayList<>();
        private List<WmsContainers> containers = new ArrayList<>();
        private List<WmsRegions> regions = new ArrayList<>();
        private List<WmsGoods> goods = new ArrayList<>();
        private List<WmsWhcenter> whcenters = new ArrayList<>();
        private List<WmsPartner> partners = new ArrayList<>();
        private List<WmsProject> projects = new ArrayList<>();
        /** floor → its comma-joined out points */
        private Map<String, String> outPoints = new HashMap<>();
        /** project id → the location ids it may use */
        private Map<String, List<String>> projectLocations = new HashMap<>();
        /** container code → the region ids it may go to; a container not listed may go to every region */
        private Map<String, List<String>> containerRegions = new HashMap<>();
        /** project id → strategy type → its values */
        private Map<String, Map<String, List<String>>> projectStrategies = new HashMap<>();
        /** tasks the WCS holds from other services, such as inbound tasks */
        private List<WmsWcsTask> wcsTasks = new ArrayList<>();
    }

    private final Content content;

    public StubData(@Value("${stub.data-file:classpath:stub-data.json}") Resource file) throws IOException {
        ObjectMapper mapper = new ObjectMapper().registerModule(new JavaTimeModule())
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try (InputStream in = file.getInputStream()) {
            content = mapper.readValue(in, Content.class);
        }
    }

    public Content content() {
        return content;
    }

    public List<WmsStock> stocks() {
        return content.getStocks();
    }

    public List<User> users() {
        return content.getUsers();
    }
}
