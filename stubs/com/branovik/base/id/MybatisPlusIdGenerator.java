/* Stand-in for the company framework's number generator (the framework can't be had). The last
 * number of each alias is kept in the table WMS_SEQUENCE_NO, so numbers stay unique across restarts. */
package com.branovik.base.id;

import com.branovik.base.util.AppUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.springframework.jdbc.core.ConnectionCallback;
import org.springframework.jdbc.core.JdbcTemplate;

public class MybatisPlusIdGenerator {

    /** The next number of the alias: the alias, today's date and the alias's counter. */
    public static String genSequenceNumber(String alias) {
        Long next = AppUtil.getBean(JdbcTemplate.class).execute((ConnectionCallback<Long>) con -> {
            try (PreparedStatement up = con.prepareStatement("INSERT INTO WMS_SEQUENCE_NO (ALIAS_, VALUE_) VALUES (?, LAST_INSERT_ID(1))"
                    + " ON DUPLICATE KEY UPDATE VALUE_ = LAST_INSERT_ID(VALUE_ + 1)")) {
                up.setString(1, alias);
                up.executeUpdate();
            }
            try (PreparedStatement q = con.prepareStatement("SELECT LAST_INSERT_ID()"); ResultSet rs = q.executeQuery()) {
                rs.next();
                return rs.getLong(1);
            }
        });
        return String.format("%s%s%06d", alias, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), next);
    }
}
