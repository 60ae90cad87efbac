// Stand-in for the backend client library, whose native code does not load on a JVM and whose
// server cannot be had here: a small working replacement that reads its tables from JSON files.
// See the README.
package cn.bmob.v3.listener;

import java.util.List;

import cn.bmob.v3.exception.BmobException;

/** Subclassed with the row type as T, which BmobQuery reads to know the table. */
public abstract class FindListener<T> {
    public abstract void done(List<T> list, BmobException e);
}
