// Stand-in for the backend client library, whose native code does not load on a JVM and whose
// server cannot be had here: a small working replacement that reads its tables from JSON files.
// See the README.
package cn.bmob.v3;

/** A row of a table. Subclasses name the table by their class name and the columns by their fields. */
public class BmobObject {
}
