package app.input;

/**
 * Whoever shows a SmartInputField's recent entries (the "smart_input_recents" preferences);
 * OtpReferenceAction kind 9 keeps it beside those preferences.
 */
public interface RecentsCallback {
}
