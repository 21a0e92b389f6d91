/*
 * Parses the extra-field block of a ZIP entry into field objects and holds a registry of field
 * suppliers keyed by header id. parseExtraFields walks the block as a sequence of records, each
 * made of a two-byte header id, a two-byte length and that many payload bytes. It hands creation,
 * filling and malformed-tail handling to the supplied behavior. fillExtraField is the filling step
 * and turns an out-of-bounds read into a ZipException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipException;

public abstract class ZipExtraFieldParser {
   /**
    * Filled once in the static initializer with one supplier per known header id; the concurrent
    * map allows lookups from several threads.
    */
   public static final ConcurrentHashMap factoriesById;
   /**
    * Passed to toArray, so a block with no fields returns this shared zero-length array instead of
    * a new one.
    */
   public static final ExtraField[] EMPTY_FIELDS;

   static {
      factoriesById = new ConcurrentHashMap();
      ExtraField[] empty = new ExtraField[0];
      EMPTY_FIELDS = empty;
      ExtraFieldSupplier asiSupplier = new ExtraFieldSupplier(11);
      factoriesById.put(AsiField.HEADER_ID, asiSupplier);
      ExtraFieldSupplier timestampSupplier = new ExtraFieldSupplier(20);
      factoriesById.put(ExtendedTimestampField.HEADER_ID, timestampSupplier);
      ExtraFieldSupplier unixSupplier = new ExtraFieldSupplier(21);
      factoriesById.put(NewUnixField.HEADER_ID, unixSupplier);
      ExtraFieldSupplier jarMarkerSupplier = new ExtraFieldSupplier(22);
      factoriesById.put(JarMarkerField.ID, jarMarkerSupplier);
      ExtraFieldSupplier unicodePathSupplier = new ExtraFieldSupplier(23);
      factoriesById.put(UnicodePathField.UPATH_ID, unicodePathSupplier);
      ExtraFieldSupplier unicodeCommentSupplier = new ExtraFieldSupplier(24);
      factoriesById.put(UnicodeCommentField.UCOM_ID, unicodeCommentSupplier);
      ExtraFieldSupplier zip64Supplier = new ExtraFieldSupplier(12);
      factoriesById.put(Zip64Field.HEADER_ID, zip64Supplier);
      ExtraFieldSupplier ntfsSupplier = new ExtraFieldSupplier(13);
      factoriesById.put(NtfsField.HEADER_ID, ntfsSupplier);
      ExtraFieldSupplier certificatesSupplier = new ExtraFieldSupplier(14);
      factoriesById.put(PkwareHeaderIds.X509_CERTIFICATES, certificatesSupplier);
      ExtraFieldSupplier fileCertificateSupplier = new ExtraFieldSupplier(15);
      factoriesById.put(PkwareHeaderIds.CERTIFICATE_ID_FOR_FILE, fileCertificateSupplier);
      ExtraFieldSupplier directoryCertificateSupplier = new ExtraFieldSupplier(16);
      factoriesById.put(PkwareHeaderIds.CERTIFICATE_ID_FOR_DIRECTORY, directoryCertificateSupplier);
      ExtraFieldSupplier strongEncryptionSupplier = new ExtraFieldSupplier(17);
      factoriesById.put(StrongEncryptionField.HEADER_ID, strongEncryptionSupplier);
      ExtraFieldSupplier recipientListSupplier = new ExtraFieldSupplier(18);
      factoriesById.put(PkwareHeaderIds.RECIPIENT_CERTIFICATE_LIST, recipientListSupplier);
      ExtraFieldSupplier alignmentSupplier = new ExtraFieldSupplier(19);
      factoriesById.put(ResourceAlignmentField.ID, alignmentSupplier);
   }

   public static void fillExtraField(ExtraField field, byte[] data, int offset, int length, boolean local) throws ZipException {
      try {
         if (local) {
            // Local-header data and central-directory data use separate parsers, whose argument
            // orders differ.
            field.parseLocalData(offset, length, data);
         } else {
            field.parseCentralData(data, offset, length);
         }

      } catch (ArrayIndexOutOfBoundsException e) {
         // The header id is shown in unpadded hex: a value of 1 prints as 1, and 4660 as 1234.
         ZipException exception = new ZipException("Failed to parse corrupt ZIP extra field of type " + Integer.toHexString(field.getHeaderId().value));
         exception.initCause(e);
         throw exception;
      }
   }

   public static ExtraField[] parseExtraFields(byte[] data, boolean local, ExtraFieldBehavior behavior) throws ZipException {
      ArrayList fields = new ArrayList();
      int length = data.length;

      int offset;
      int dataStart;
      int dataLength;
      // At least four bytes must remain for a record header; one to three trailing bytes are
      // ignored. Example: 10 bytes with record lengths 2 and 0 parse records at offsets 0 and 6,
      // then stop at offset 10.
      for(offset = 0; offset <= length - 4; offset += dataLength + 4) {
         ZipShortValue headerId = new ZipShortValue(data, offset);
         ZipShortValue lengthField = new ZipShortValue(data, offset + 2);
         dataStart = offset + 4;
         dataLength = lengthField.value;
         // A declared length past the end goes to the behavior along with the remaining byte
         // count; a null result drops the tail, and parsing stops either way.
         if (dataStart + dataLength > length) {
            ExtraField unparseable = behavior.onUnparseableExtraField(offset, length - offset, data, dataLength, local);
            if (unparseable != null) {
               fields.add(unparseable);
            }
            break;
         }

         try {
            ExtraField created = behavior.createExtraField(headerId);
            // A null result from the behavior is rejected with a NullPointerException that names
            // the step.
            Objects.requireNonNull(created, "createExtraField must not return null");
            ExtraField filled = behavior.fill(created, data, dataStart, dataLength, local);
            Objects.requireNonNull(filled, "fill must not return null");
            fields.add(filled);
         } catch (InstantiationException | IllegalAccessException e) {
            // Instantiation or access exceptions raised while creating or filling a field surface
            // as a ZipException, with the original exception kept as its cause.
            ZipException exception = new ZipException(e.getMessage());
            exception.initCause(e);
            throw exception;
         }
      }

      return (ExtraField[])fields.toArray(EMPTY_FIELDS);
   }
}
