/*
 * Lists five upload categories as enum constants, in declaration order.
 */
package app.callbacks2;

public enum UploadType {
    IMAGE,
    FIELD,
    FETCH,
    MASTER,
    PAY
}
