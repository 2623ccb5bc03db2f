package app.data;

import app.callback2.BankOption;

import java.util.ArrayList;

/** The options of a bill field's drop-down: label shown, value sent. */
public class OptionList {
    public final ArrayList<BankOption> options = new ArrayList<>();
}
