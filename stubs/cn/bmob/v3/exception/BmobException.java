// Stand-in for the backend client library, whose native code does not load on a JVM and whose
// server cannot be had here: a small working replacement that reads its tables from JSON files.
// See the README.
package cn.bmob.v3.exception;

public class BmobException extends Exception {

    private final int mErrorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String toString() {
        return "errorCode:" + mErrorCode + ",errorMsg:" + getMessage();
    }
}
