// Stand-in for the backend client library, whose native code does not load on a JVM and whose
// server cannot be had here: a small working replacement that reads its tables from JSON files.
// See the README.
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

/**
 * A query on one table. Each table is a JSON file holding an array of rows, named after the row
 * class (YeGoGame.json), in the folder that the system property bmob.data names (default
 * stubs/bmob). Answers arrive on the main looper, as a network answer would.
 */
public class BmobQuery<T> {

    public static final int ERROR_CODE_TABLE = 101;
    public static final int ERROR_CODE_ROW = 9015;

    static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final Map<String, Object> mWhereEqualTo = new HashMap<>();

    static File dataFolder() {
        return new File(System.getProperty("bmob.data", "stubs/bmob"));
    }

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        mWhereEqualTo.put(key, value);
        return this;
    }

    /** Returns the rows whose columns equal every addWhereEqualTo value, as objects of the listener's type. */
    public void findObjects(final FindListener<T> listener) {
        final Class<?> rowClass = (Class<?>) ((ParameterizedType) listener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.done(find(rowClass), null);
                } catch (BmobException e) {
                    Log.i(Bmob.TAG, "findObjects " + rowClass.getSimpleName() + ": " + e);
                    listener.done(null, e);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private List<T> find(Class<?> rowClass) throws BmobException {
        File table = new File(dataFolder(), rowClass.getSimpleName() + ".json");
        if (!table.isFile()) {
            throw new BmobException(ERROR_CODE_TABLE, "object not found for " + rowClass.getSimpleName());
        }
        List<T> result = new ArrayList<>();
        try {
            JSONArray rows = new JSONArray(new String(Files.readAllBytes(table.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (matches(row)) {
                    result.add((T) toObject(row, rowClass));
                }
            }
        } catch (Exception e) {
            throw new BmobException(ERROR_CODE_ROW, "bad table " + table + ": " + e);
        }
        return result;
    }

    private boolean matches(JSONObject row) {
        for (Map.Entry<String, Object> where : mWhereEqualTo.entrySet()) {
            if (!row.has(where.getKey()) || !String.valueOf(row.opt(where.getKey())).equals(String.valueOf(where.getValue()))) {
                return false;
            }
        }
        return true;
    }

    /** Fills the fields named like the row's columns; other columns are left out. */
    private static Object toObject(JSONObject row, Class<?> rowClass) throws Exception {
        Object object = rowClass.getDeclaredConstructor().newInstance();
        for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
            String column = keys.next();
            Field field = findField(rowClass, column);
            if (field != null && !row.isNull(column)) {
                field.setAccessible(true);
                field.set(object, row.get(column));
            }
        }
        return object;
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
