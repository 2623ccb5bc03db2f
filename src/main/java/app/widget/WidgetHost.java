package app.widget;

/** The host that an OtpReferenceAction kind 17 keeps in extra. */
public interface WidgetHost {
}
