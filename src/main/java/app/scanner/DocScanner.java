package app.scanner;

import app.document.UploadState;

/** Scans a document of the given kind (adapters.BankSpinnerAdapter does it for the screens). */
public interface DocScanner {
    void scan(UploadState type);
}
