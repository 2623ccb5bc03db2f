package app.menu

/**
 * One input of a utility bill service, as UB field lists describe it (FLDID, FLDNAME, FLDTYPE,
 * MAXLEN, ISPF, ISAF, ISMND).
 */
data class ServiceField(
    val fieldId: String,
    val fieldName: String,
    val fieldType: String,
    val maxLen: Int,
    val isFetch: Boolean,
    val isFetchAfter: Boolean,
    val isMandatory: Boolean
)
