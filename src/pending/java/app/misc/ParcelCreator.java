/*
 * Decodes eleven parcelable types from Android Parcels, picking the type by kind: 0 to 9 each pick
 * one type and any other value falls to TextSymbolParcel. newArray returns a typed array for that
 * kind, and createFromParcel reads one object laid out as a header followed by tagged fields. Each
 * reader loop takes a field header, switches on its id, hands the full header to a ParcelReader
 * helper and skips unknown ids. Nested values go through their own type's CREATOR, so text results
 * hold blocks, blocks hold lines, lines hold elements and elements hold symbols.
 */
package app.misc;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Selects the decoded type; it is fixed at construction and both methods switch on it the same
     * way.
     */
    public final int kind;

    public ParcelCreator (final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object[] newArray (final int size) {
        // Arrays are created with the exact element type so callers can cast the result to that
        // array type; a negative size throws NegativeArraySizeException.
        return switch (this.kind) {
            case 0 -> (BoundingBoxParcel[]) (new BoundingBoxParcel[size]);
            case 1 -> (BlockParcel[]) (new BlockParcel[size]);
            case 2 -> (ElementParcel[]) (new ElementParcel[size]);
            case 3 -> (LabelParcel[]) (new LabelParcel[size]);
            case 4 -> (LineParcel[]) (new LineParcel[size]);
            case 5 -> (TextBlockParcel[]) (new TextBlockParcel[size]);
            case 6 -> (TextElementParcel[]) (new TextElementParcel[size]);
            case 7 -> (TextLineParcel[]) (new TextLineParcel[size]);
            case 8 -> (TextResultParcel[]) (new TextResultParcel[size]);
            case 9 -> (ParcelableRecord[]) (new ParcelableRecord[size]);
            // Every kind outside 0 to 9 lands here, matching the default branch of
            // createFromParcel.
            default -> (TextSymbolParcel[]) (new TextSymbolParcel[size]);
        };
    }

    /**
     * Each branch has the same shape: a default for every field, a loop up to the object's end
     * position, one assignment per known id, then an end check. A field missing from the parcel
     * keeps its default (null, 0, 0.0 or false), and when an id appears twice the later value wins
     * because each case simply overwrites.
     */
    @Override
    public final Object createFromParcel (final Parcel parcel) {
        switch (this.kind) {
                case 0: {
                    // validateHeader reads the object header and yields the position where this
                    // object's fields stop.
                    int end = ParcelReader.validateHeader(parcel);
                    int left = 0;
                    int top = 0;
                    int width = 0;
                    int height = 0;
                    float angle = 0.0F;

                    // Fields may come in any order; the loop stops only once the read position
                    // reaches end.
                    while (parcel.dataPosition() < end) {
                        // This readInt consumes the field header itself; the value after it is
                        // left for the reader called below.
                        int header = parcel.readInt();
                        // Casting to char keeps the low 16 bits of the header as the field id,
                        // while the whole header is still passed to each reader.
                        switch ((char) header) {
                            case 2:
                                left = ParcelReader.readInt(parcel, header);
                                break;
                            case 3:
                                top = ParcelReader.readInt(parcel, header);
                                break;
                            case 4:
                                width = ParcelReader.readInt(parcel, header);
                                break;
                            case 5:
                                height = ParcelReader.readInt(parcel, header);
                                break;
                            case 6:
                                angle = ParcelReader.readFloat(parcel, header);
                                break;
                            default:
                                // Unknown ids are skipped rather than rejected, so a parcel with
                                // extra fields still decodes.
                                ParcelReader.skipField(parcel, header);
                        }
                    }

                    // The read position is checked against end after the last field.
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Ids 2 to 5 fill the four ints and id 6 the angle; id 1 is not read in this
                    // branch and is skipped like any unknown id.
                    return new BoundingBoxParcel(left, top, width, height, angle);
                }
                case 1: {
                    // A block carries a LineParcel array, three BoundingBoxParcel values, two
                    // strings, a float, a boolean and three ints under ids 2 to 12.
                    int end = ParcelReader.validateHeader(parcel);
                    // Object and string fields start as null, so the constructor receives null for
                    // each one whose id is absent.
                    LineParcel[] lines = null;
                    BoundingBoxParcel bounds = null;
                    BoundingBoxParcel secondBounds = null;
                    BoundingBoxParcel thirdBounds = null;
                    String text = null;
                    float value = 0.0F;
                    String label = null;
                    int count = 0;
                    boolean flag = false;
                    int secondCount = 0;
                    int thirdCount = 0;

                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 2:
                                // Nested arrays and objects are decoded by the element type's own
                                // CREATOR.
                                lines = ParcelReader.createTypedArray(parcel, header, LineParcel.CREATOR);
                                break;
                            case 3:
                                // The three bounding boxes are told apart only by their ids 3, 4
                                // and 5, not by where they sit in the parcel.
                                bounds = ParcelReader.createParcelable(parcel, header, BoundingBoxParcel.CREATOR);
                                break;
                            case 4:
                                secondBounds = ParcelReader.createParcelable(parcel, header, BoundingBoxParcel.CREATOR);
                                break;
                            case 5:
                                thirdBounds = ParcelReader.createParcelable(parcel, header, BoundingBoxParcel.CREATOR);
                                break;
                            case 6:
                                text = ParcelReader.createString(parcel, header);
                                break;
                            case 7:
                                value = ParcelReader.readFloat(parcel, header);
                                break;
                            case 8:
                                label = ParcelReader.createString(parcel, header);
                                break;
                            case 9:
                                count = ParcelReader.readInt(parcel, header);
                                break;
                            case 10:
                                flag = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 11:
                                secondCount = ParcelReader.readInt(parcel, header);
                                break;
                            case 12:
                                thirdCount = ParcelReader.readInt(parcel, header);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    // Constructor arguments follow the id order 2 to 12.
                    return new BlockParcel(lines, bounds, secondBounds, thirdBounds, text, value, label, count, flag, secondCount, thirdCount);
                }
                // Every field is skipped, so an ElementParcel is built with no data whatever the
                // parcel holds; the loop still consumes the fields so reading continues past this
                // object.
                case 2: {
                    int end = ParcelReader.validateHeader(parcel);

                    while (parcel.dataPosition() < end) {
                        ParcelReader.skipField(parcel, parcel.readInt());
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new ElementParcel();
                }
                // Only id 2 is read, as the label text; if it is absent the LabelParcel gets null.
                case 3: {
                    int end = ParcelReader.validateHeader(parcel);
                    String text = null;

                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 2:
                                text = ParcelReader.createString(parcel, header);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new LabelParcel(text);
                }
                // A line holds an ElementParcel array, two bounds, two strings, a float and a
                // boolean under ids 2 to 8, passed to the constructor in that order.
                case 4: {
                    int end = ParcelReader.validateHeader(parcel);
                    ElementParcel[] elements = null;
                    BoundingBoxParcel bounds = null;
                    BoundingBoxParcel secondBounds = null;
                    String text = null;
                    float value = 0.0F;
                    String label = null;
                    boolean flag = false;

                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 2:
                                elements = ParcelReader.createTypedArray(parcel, header, ElementParcel.CREATOR);
                                break;
                            case 3:
                                bounds = ParcelReader.createParcelable(parcel, header, BoundingBoxParcel.CREATOR);
                                break;
                            case 4:
                                secondBounds = ParcelReader.createParcelable(parcel, header, BoundingBoxParcel.CREATOR);
                                break;
                            case 5:
                                text = ParcelReader.createString(parcel, header);
                                break;
                            case 6:
                                value = ParcelReader.readFloat(parcel, header);
                                break;
                            case 7:
                                label = ParcelReader.createString(parcel, header);
                                break;
                            case 8:
                                flag = ParcelReader.readBoolean(parcel, header);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new LineParcel(elements, bounds, secondBounds, text, value, label, flag);
                }
                // From this branch on, ids start at 1. A text block reads its text, a Rect, a list
                // of Points, a label and a list of TextLineParcel children, in id order.
                case 5: {
                    int end = ParcelReader.validateHeader(parcel);
                    String text = null;
                    Rect bounds = null;
                    ArrayList points = null;
                    String label = null;
                    ArrayList children = null;

                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                text = ParcelReader.createString(parcel, header);
                                break;
                            case 2:
                                // Platform types are read through their own CREATOR in the same
                                // way as this file's types.
                                bounds = ParcelReader.createParcelable(parcel, header, Rect.CREATOR);
                                break;
                            case 3:
                                points = ParcelReader.createTypedList(parcel, header, Point.CREATOR);
                                break;
                            case 4:
                                label = ParcelReader.createString(parcel, header);
                                break;
                            case 5:
                                children = ParcelReader.createTypedList(parcel, header, TextLineParcel.CREATOR);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new TextBlockParcel(text, bounds, points, label, children);
                }
                // Ids run text, Rect, points, label, two floats, then TextSymbolParcel children,
                // but the constructor takes the two floats first and the lists last, so argument
                // order differs from id order.
                case 6: {
                    int end = ParcelReader.validateHeader(parcel);
                    Rect bounds = null;
                    String text = null;
                    String label = null;
                    ArrayList points = null;
                    ArrayList children = null;
                    float firstValue = 0.0F;
                    float secondValue = 0.0F;

                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                text = ParcelReader.createString(parcel, header);
                                break;
                            case 2:
                                bounds = ParcelReader.createParcelable(parcel, header, Rect.CREATOR);
                                break;
                            case 3:
                                points = ParcelReader.createTypedList(parcel, header, Point.CREATOR);
                                break;
                            case 4:
                                label = ParcelReader.createString(parcel, header);
                                break;
                            case 5:
                                firstValue = ParcelReader.readFloat(parcel, header);
                                break;
                            case 6:
                                secondValue = ParcelReader.readFloat(parcel, header);
                                break;
                            case 7:
                                children = ParcelReader.createTypedList(parcel, header, TextSymbolParcel.CREATOR);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new TextElementParcel(firstValue, secondValue, bounds, text, label, points, children);
                }
                // This has the same shape as a text element, except that id 5 holds
                // TextElementParcel children and the floats move to ids 6 and 7; the constructor
                // again takes the floats first.
                case 7: {
                    int end = ParcelReader.validateHeader(parcel);
                    Rect bounds = null;
                    String text = null;
                    ArrayList points = null;
                    ArrayList children = null;
                    float firstValue = 0.0F;
                    float secondValue = 0.0F;
                    String label = null;

                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                text = ParcelReader.createString(parcel, header);
                                break;
                            case 2:
                                bounds = ParcelReader.createParcelable(parcel, header, Rect.CREATOR);
                                break;
                            case 3:
                                points = ParcelReader.createTypedList(parcel, header, Point.CREATOR);
                                break;
                            case 4:
                                label = ParcelReader.createString(parcel, header);
                                break;
                            case 5:
                                children = ParcelReader.createTypedList(parcel, header, TextElementParcel.CREATOR);
                                break;
                            case 6:
                                firstValue = ParcelReader.readFloat(parcel, header);
                                break;
                            case 7:
                                secondValue = ParcelReader.readFloat(parcel, header);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new TextLineParcel(firstValue, secondValue, bounds, text, label, points, children);
                }
                // A text result is its full text under id 1 and a list of TextBlockParcel under id
                // 2.
                case 8: {
                    int end = ParcelReader.validateHeader(parcel);
                    String text = null;
                    ArrayList blocks = null;

                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                text = ParcelReader.createString(parcel, header);
                                break;
                            case 2:
                                // Each block is decoded through TextBlockParcel.CREATOR, which is
                                // where the nested lines and their contents are read.
                                blocks = ParcelReader.createTypedList(parcel, header, TextBlockParcel.CREATOR);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new TextResultParcel(text, blocks);
                }
                // Reads the ids 1 to 7 that ParcelableRecord.writeToParcel writes, passed to the
                // constructor in that same order.
                case 9: {
                    int end = ParcelReader.validateHeader(parcel);
                    String title = null;
                    String subtitle = null;
                    String label = null;
                    boolean enabled = false;
                    int count = 0;
                    String tag = null;
                    boolean visible = false;

                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                title = ParcelReader.createString(parcel, header);
                                break;
                            case 2:
                                subtitle = ParcelReader.createString(parcel, header);
                                break;
                            case 3:
                                label = ParcelReader.createString(parcel, header);
                                break;
                            case 4:
                                // Booleans go through readBoolean; the writer stores them as an
                                // int of 1 or 0.
                                enabled = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 5:
                                count = ParcelReader.readInt(parcel, header);
                                break;
                            case 6:
                                tag = ParcelReader.createString(parcel, header);
                                break;
                            case 7:
                                visible = ParcelReader.readBoolean(parcel, header);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new ParcelableRecord(title, subtitle, label, enabled, count, tag, visible);
                }
                // A symbol reads text, a Rect, points and two floats under ids 1 to 5, and the
                // constructor takes them in that same order.
                default: {
                    int end = ParcelReader.validateHeader(parcel);
                    Rect bounds = null;
                    ArrayList points = null;
                    float firstValue = 0.0F;
                    float secondValue = 0.0F;
                    String text = null;

                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                text = ParcelReader.createString(parcel, header);
                                break;
                            case 2:
                                bounds = ParcelReader.createParcelable(parcel, header, Rect.CREATOR);
                                break;
                            case 3:
                                points = ParcelReader.createTypedList(parcel, header, Point.CREATOR);
                                break;
                            case 4:
                                firstValue = ParcelReader.readFloat(parcel, header);
                                break;
                            case 5:
                                secondValue = ParcelReader.readFloat(parcel, header);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                        }
                    }

                    ParcelReader.ensureAtEnd(parcel, end);
                    return new TextSymbolParcel(text, bounds, points, firstValue, secondValue);
                }
        }
    }

}
