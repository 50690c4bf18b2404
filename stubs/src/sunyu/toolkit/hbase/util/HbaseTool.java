package sunyu.toolkit.hbase.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the HBase tool of an outside toolkit that no registry serves, and for HBase itself.
 * Rows are kept per table#family, sorted by row key, in one JSON file each under the folder that
 * the quorum argument names, so rows written by one process are read by another.
 * <p>
 * Query text: {@code select <*|col,col|rowKey|count(*)> from <table>#<family> where startRowKey = '<a>'
 * and stopRowKey = '<b>'}, then any of {@code and <cond>}, {@code and (<cond> or <cond>)},
 * {@code order by rowKey desc}, {@code limit <n>}. A condition is {@code <column> <op> <value>} with
 * op one of = != > >= < <= like (contains) and not like; the column bare or in backticks, the value
 * in single quotes, in backticks or bare. A scan runs from start (inclusive) towards stop
 * (exclusive), descending under order by rowKey desc; start equal to stop reads that one row.
 */
public class HbaseTool {

    private static final int FLAGS = Pattern.CASE_INSENSITIVE | Pattern.DOTALL;
    private static final Pattern QUERY = Pattern.compile("\\s*select\\s+(.+?)\\s+from\\s+([\\w-]+)#([\\w-]+)\\s+where\\s+"
            + "startRowKey\\s*=\\s*'([^']*)'\\s*and\\s+stopRowKey\\s*=\\s*'([^']*)'(.*?)"
            + "(\\s+order\\s+by\\s+rowKey\\s+desc)?(\\s+limit\\s+(\\d+))?\\s*", FLAGS);
    private static final Pattern AND = Pattern.compile("\\s*and\\s+", FLAGS);
    private static final Pattern OR = Pattern.compile("\\s+or\\s+", FLAGS);
    private static final Pattern OPEN = Pattern.compile("\\(\\s*");
    private static final Pattern CLOSE = Pattern.compile("\\s*\\)");
    private static final Pattern CONDITION = Pattern.compile(
            "`?([\\w.]+)`?\\s*(!=|>=|<=|=|>|<|not\\s+like|like)\\s*(?:'([^']*)'|`([^`]*)`|([^\\s)]+))", FLAGS);

    private final Path folder;
    private final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * @param quorum      the folder that holds the tables
     * @param znodeParent not used by the stand-in
     * @param threads     not used by the stand-in
     * @param extra       not used by the stand-in
     */
    public HbaseTool(String quorum, String znodeParent, int threads, Object extra) {
        this.folder = Paths.get(quorum);
    }

    public List<Map<String, String>> select(String sql) {
        return select(sql, null);
    }

    public List<Map<String, String>> select(String sql, String canMissingColumns) {
        Query query = new Query(sql, canMissingColumns);
        List<Map<String, String>> rows = query.scan();
        return query.limit == null || rows.size() <= query.limit ? rows : new ArrayList<>(rows.subList(0, query.limit));
    }

    /**
     * Counts the rows that match, without the limit.
     */
    public long count(String sql, String canMissingColumns) {
        return new Query(sql, canMissingColumns).scan().size();
    }

    public synchronized void put(String tableName, String family, Map<String, Map<String, String>> rows) {
        Path file = file(tableName, family);
        TreeMap<String, Map<String, String>> table = read(file);
        rows.forEach((rowKey, columns) -> table.computeIfAbsent(rowKey, k -> new TreeMap<>()).putAll(columns));
        try {
            Files.createDirectories(folder);
            Path temp = Files.createTempFile(folder, file.getFileName().toString(), ".tmp");
            objectMapper.writeValue(temp.toFile(), table);
            Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The text with its last character's code plus one, e.g. "a_9" gives "a_:".
     */
    public static String lastCharAsciiAddOne(String text) {
        return shiftLastChar(text, 1);
    }

    /**
     * The text with its last character's code minus one, e.g. "a_0" gives "a_/".
     */
    public static String lastCharAsciiSubOne(String text) {
        return shiftLastChar(text, -1);
    }

    private static String shiftLastChar(String text, int delta) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, text.length() - 1) + (char) (text.charAt(text.length() - 1) + delta);
    }

    private Path file(String tableName, String family) {
        return folder.resolve(tableName + "#" + family + ".json");
    }

    private TreeMap<String, Map<String, String>> read(Path file) {
        if (!Files.exists(file)) {
            return new TreeMap<>();
        }
        try {
            return objectMapper.readValue(file.toFile(), new TypeReference<TreeMap<String, Map<String, String>>>() {
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Matcher at(Pattern pattern, String text, int position) {
        Matcher matcher = pattern.matcher(text).region(position, text.length());
        return matcher.lookingAt() ? matcher : null;
    }

    /**
     * One parsed query: the columns, the table, the row-key range, the conditions (each inner list
     * is one or more alternatives) and the order and limit.
     */
    private class Query {
        final List<String> columns;
        final Path file;
        final String startRowKey;
        final String stopRowKey;
        final List<List<String[]>> conditions = new ArrayList<>();
        final boolean descending;
        final Integer limit;
        final Set<String> canMissing = new HashSet<>();

        Query(String sql, String canMissingColumns) {
            Matcher matcher = QUERY.matcher(sql == null ? "" : sql);
            if (!matcher.matches()) {
                throw new IllegalArgumentException("Cannot parse query: " + sql);
            }
            String select = matcher.group(1).trim();
            columns = select.equals("*") || select.equalsIgnoreCase("count(*)") ? null : Arrays.asList(select.replace("`", "").split("\\s*,\\s*"));
            file = file(matcher.group(2), matcher.group(3));
            startRowKey = matcher.group(4);
            stopRowKey = matcher.group(5);
            parseConditions(matcher.group(6));
            descending = matcher.group(7) != null;
            limit = matcher.group(9) == null ? null : Integer.valueOf(matcher.group(9));
            if (canMissingColumns != null) {
                canMissing.addAll(Arrays.asList(canMissingColumns.split("\\s*,\\s*")));
            }
        }

        private void parseConditions(String text) {
            int position = 0;
            while (!text.substring(position).trim().isEmpty()) {
                Matcher matcher = at(AND, text, position);
                if (matcher == null) {
                    throw new IllegalArgumentException("Cannot parse condition: " + text.substring(position));
                }
                position = matcher.end();
                List<String[]> alternatives = new ArrayList<>();
                boolean group = (matcher = at(OPEN, text, position)) != null;
                if (group) {
                    position = matcher.end();
                }
                while (true) {
                    matcher = at(CONDITION, text, position);
                    if (matcher == null) {
                        throw new IllegalArgumentException("Cannot parse condition: " + text.substring(position));
                    }
                    String value = matcher.group(3) != null ? matcher.group(3) : matcher.group(4) != null ? matcher.group(4) : matcher.group(5);
                    alternatives.add(new String[]{matcher.group(1), matcher.group(2).toLowerCase().replaceAll("\\s+", " "), value});
                    position = matcher.end();
                    if (!group || (matcher = at(OR, text, position)) == null) {
                        break;
                    }
                    position = matcher.end();
                }
                if (group) {
                    if ((matcher = at(CLOSE, text, position)) == null) {
                        throw new IllegalArgumentException("Missing ) in condition: " + text);
                    }
                    position = matcher.end();
                }
                conditions.add(alternatives);
            }
        }

        List<Map<String, String>> scan() {
            // Row keys sort here by String.compareTo, unlike HBase, which orders row keys by their
            // bytes; the two orders agree for ASCII keys, so scan ranges match HBase only for
            // those.
            TreeMap<String, Map<String, String>> table = read(file);
            NavigableMap<String, Map<String, String>> range;
            int order = startRowKey.compareTo(stopRowKey);
            if (order == 0) {
                range = table.subMap(startRowKey, true, startRowKey, true);
            } else if (descending) {
                range = order > 0 ? table.subMap(stopRowKey, false, startRowKey, true).descendingMap() : Collections.emptyNavigableMap();
            } else {
                range = order < 0 ? table.subMap(startRowKey, true, stopRowKey, false) : Collections.emptyNavigableMap();
            }
            List<Map<String, String>> result = new ArrayList<>();
            range.forEach((rowKey, stored) -> {
                Map<String, String> row = new HashMap<>(stored);
                row.put("rowKey", rowKey);
                if (conditions.stream().allMatch(alternatives -> alternatives.stream().anyMatch(condition -> matches(row, condition)))) {
                    result.add(project(row));
                }
            });
            return result;
        }

        private boolean matches(Map<String, String> row, String[] condition) {
            String actual = row.get(condition[0]);
            if (actual == null) {
                return canMissing.contains(condition[0]);
            }
            String value = condition[2];
            switch (condition[1]) {
                case "like":
                    return actual.contains(value);
                case "not like":
                    return !actual.contains(value);
                case "=":
                    return compare(actual, value) == 0;
                case "!=":
                    return compare(actual, value) != 0;
                case ">":
                    return compare(actual, value) > 0;
                case ">=":
                    return compare(actual, value) >= 0;
                case "<":
                    return compare(actual, value) < 0;
                default:
                    return compare(actual, value) <= 0;
            }
        }

        private int compare(String actual, String value) {
            if (isNumber(actual) && isNumber(value)) {
                return new BigDecimal(actual).compareTo(new BigDecimal(value));
            }
            return actual.compareTo(value);
        }

        private boolean isNumber(String text) {
            return text.matches("-?\\d+(\\.\\d+)?");
        }

        private Map<String, String> project(Map<String, String> row) {
            if (columns == null) {
                return row;
            }
            Map<String, String> projected = new LinkedHashMap<>();
            for (String column : columns) {
                if (row.containsKey(column)) {
                    projected.put(column, row.get(column));
                }
            }
            projected.put("rowKey", row.get("rowKey"));
            return projected;
        }
    }
}
