package c4;

import app.errors.ErrorInfo;

/** A failed NetRequest as its merged listeners read it: t is the error text. */
public class a extends Exception {
    public final String t;
    public final ErrorInfo info;

    public a(ErrorInfo info) {
        super(info.getMessage(), info);
        this.t = info.getMessage();
        this.info = info;
    }

    @Override
    public String toString() {
        return t;
    }
}
