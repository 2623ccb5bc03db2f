/*
 * Copies the six fields of a SettingRowBinding into typed Long fields.
 */
package app.misc;

import binding.SettingRowBinding;

public final class LongSextet {

    public final Long first;
    public final Long second;
    public final Long third;
    public final Long fourth;
    public final Long fifth;
    public final Long sixth;

    public LongSextet (final SettingRowBinding sextet) {
        // Each cast throws ClassCastException if the field holds a non-Long value; null passes
        // through.
        this.first = (Long) sextet.first;
        this.second = (Long) sextet.second;
        this.third = (Long) sextet.third;
        this.fourth = (Long) sextet.fourth;
        this.fifth = (Long) sextet.fifth;
        this.sixth = (Long) sextet.sixth;
    }

}
