/*
 * Stores one of two alternative values, a NoDocument for field 1 or an ap for field 2, in the
 * shared pair documentType_ and documentTypeCase_, where the case holds the field number of
 * whatever documentType_ refers to. The private setters, reached through Builder, replace both
 * halves at once, so setting one alternative discards the other. The getters check the case before
 * casting and otherwise return a default instance. a(output) and b() handle only the alternative
 * named by the case, and the MERGE_FROM_STREAM branch of the dispatch method sets the case after
 * each field it reads, so of fields 1 and 2 the one read last is kept.
 */
package com.google.firebase.firestore.proto;

import com.google.firestore.proto.ap;
import com.google.g.ac;
import com.google.g.m;
import com.google.g.o;
import com.google.g.s;
import com.google.g.t;

import java.io.IOException;

/**
 * Holds either a {@link NoDocument} (field 1) or a document (field 2).
 */
public final class MaybeDocument extends o<MaybeDocument, MaybeDocument.Builder>
        implements MaybeDocumentOrBuilder {

    private MaybeDocument() {
    }

    /**
     * Which of the two document fields is set.
     */
    public enum DocumentTypeCase implements s.a_2 {
        /**
         * These numbers equal the field numbers used by the setters and by the wire code; 0 stands
         * for neither field being set.
         */
        NO_DOCUMENT(1),
        DOCUMENT(2),
        DOCUMENTTYPE_NOT_SET(0);
        private final int value;

        DocumentTypeCase(int value) {
            this.value = value;
        }

        /**
         * Numbers other than 0, 1 and 2 yield null. This class itself only ever stores 0, 1 or 2
         * in documentTypeCase_, so getDocumentTypeCase returns a constant for instances it fills.
         */
        public static DocumentTypeCase forNumber(int value) {
            switch (value) {
                case 1:
                    return NO_DOCUMENT;
                case 2:
                    return DOCUMENT;
                case 0:
                    return DOCUMENTTYPE_NOT_SET;
                default:
                    return null;
            }
        }

        @Override
        public int a() {
            return this.value;
        }
    }

    // Field number of the value held in documentType_, 0 when none is set.
    private int documentTypeCase_ = 0;
    /**
     * Holds a NoDocument when documentTypeCase_ is 1 and an ap when it is 2. The casts elsewhere
     * trust the case, so the two fields must always be changed together.
     */
    private Object documentType_;

    public MaybeDocument.DocumentTypeCase getDocumentTypeCase() {
        return MaybeDocument.DocumentTypeCase.forNumber(documentTypeCase_);
    }

    /**
     * Returns the no-document value, or its default instance if field 1 is not set.
     */
    public NoDocument getNoDocument() {
        if (documentTypeCase_ == 1) {
            return (NoDocument) documentType_;
        }
        return com.google.firebase.firestore.proto.NoDocument.getDefaultInstance();
    }

    /**
     * Returns the document, or its default instance if field 2 is not set.
     */
    public ap getDocument() {
        if (documentTypeCase_ == 2) {
            return (ap) documentType_;
        }
        return ap.f();
    }

    private void setNoDocument(NoDocument value) {
        // Null is rejected before either field changes, so a failed call leaves the previous
        // alternative and its case intact.
        if (value == null) {
            throw new NullPointerException();
        }
        documentType_ = value;
        // Overwriting the case is what switches the alternative. For example, after setDocument
        // the case is 2; this call makes it 1, and getDocument then returns ap.f().
        documentTypeCase_ = 1;
    }

    private void setDocument(ap value) {
        if (value == null) {
            throw new NullPointerException();
        }
        documentType_ = value;
        documentTypeCase_ = 2;
    }

    @Override
    public void a(com.google.g.i output) throws IOException {

        // At most one branch runs because the case holds a single number; with case 0 nothing is
        // written and b() reports 0.
        if (documentTypeCase_ == 1) {
            output.a(1, (NoDocument) documentType_);
        }
        if (documentTypeCase_ == 2) {
            output.a(2, (ap) documentType_);
        }
    }

    @Override
    public int b() {
        // The result is cached in the inherited field c, with -1 meaning not computed. The two
        // branches mirror a(output), so any change to one needs the same change in the other.
        int size = c;
        if (size != -1) return size;

        size = 0;
        if (documentTypeCase_ == 1) {
            size += com.google.g.i.b(1, (NoDocument) documentType_);
        }
        if (documentTypeCase_ == 2) {
            size += com.google.g.i.b(2, (ap) documentType_);
        }
        c = size;
        return size;
    }

    public static MaybeDocument parseFrom(byte[] data) throws t {
        return o.a(DEFAULT_INSTANCE, data);
    }

    public static MaybeDocument.Builder newBuilder() {
        return DEFAULT_INSTANCE.y();
    }

    public static final class Builder
            extends o.a_2<MaybeDocument, MaybeDocument.Builder>
            implements
            MaybeDocumentOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Each builder setter calls b() and then the private setter on the instance held in a, and
         * returns this so calls can be chained. A null argument throws NullPointerException from
         * the private setter.
         */
        public MaybeDocument.Builder setNoDocument(NoDocument value) {
            b();
            ((MaybeDocument) this.a).setNoDocument(value);
            return this;
        }

        public MaybeDocument.Builder setDocument(ap value) {
            b();
            ((MaybeDocument) this.a).setDocument(value);
            return this;
        }
    }

    @Override
    protected final Object a(
            o.i method,
            Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MaybeDocument();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new MaybeDocument.Builder();
            }
            case VISIT: {
                o.j visitor = (o.j) arg1;
                MaybeDocument other = (MaybeDocument) arg2;
                // The switch follows the other side's case. When the other side holds an
                // alternative, the visitor receives whether this side holds the same one, together
                // with both values.
                switch (other.getDocumentTypeCase()) {
                    case NO_DOCUMENT:
                        documentType_ = visitor.g(documentTypeCase_ == 1, documentType_, other.documentType_);
                        break;
                    case DOCUMENT:
                        documentType_ = visitor.g(documentTypeCase_ == 2, documentType_, other.documentType_);
                        break;
                    case DOCUMENTTYPE_NOT_SET:
                        // When the other side is unset, only this side's presence is reported, and
                        // documentType_ is left as it is.
                        visitor.a(documentTypeCase_ != 0);
                        break;
                    default:
                        break;
                }
                // The case number is copied only for the visitor in o.h.a and only when the other
                // side has one, so an unset other never clears this side's case.
                if (visitor == o.h.a && other.documentTypeCase_ != 0) {
                    documentTypeCase_ = other.documentTypeCase_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.g.h input = (com.google.g.h) arg1;
                m extensionRegistry = (m) arg2;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 10 is field 1 and tag 18 is field 2, both wire type 2: 10 is 1 times
                        // 8 plus 2, and 18 is 2 times 8 plus 2.
                        int tag = input.a();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // field 1, length-delimited
                            NoDocument.Builder subBuilder = null;
                            // An earlier value seeds subBuilder only when the current alternative
                            // is also a NoDocument; if documentType_ holds an ap, it is simply
                            // replaced.
                            if (documentTypeCase_ == 1) {
                                subBuilder = ((NoDocument) documentType_).y();
                            }
                            documentType_ = input.a(NoDocument.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.b((NoDocument) documentType_);
                                documentType_ = subBuilder.d();
                            }
                            // Setting the case here means a field 1 read after a field 2 switches
                            // the instance to the NoDocument and drops the ap.
                            documentTypeCase_ = 1;
                        } else if (tag == 18) {
                            // field 2, length-delimited
                            ap.a_2 subBuilder = null;
                            if (documentTypeCase_ == 2) {
                                subBuilder = ((ap) documentType_).y();
                            }
                            documentType_ = input.a(ap.g(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.b((ap) documentType_);
                                documentType_ = subBuilder.d();
                            }
                            documentTypeCase_ = 2;
                        } else if (!input.b(tag)) {
                            done = true;
                        }
                    } catch (t e) {
                        // Both failure kinds leave as RuntimeException; an IOException is first
                        // turned into a t carrying its message.
                        throw new RuntimeException(e.a(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new t(e.getMessage()).a(this));
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // Parsing falls into this case, so DEFAULT_INSTANCE is returned while the merged
                // values remain in this instance.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The volatile PARSER is rechecked under the class lock, so concurrent first calls
                // create only one parser.
                ac<MaybeDocument> parser = PARSER;
                if (parser == null) {
                    synchronized (MaybeDocument.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new o.b_2<MaybeDocument>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final MaybeDocument DEFAULT_INSTANCE;

    static {
        // Runs during class initialization, before newBuilder, the Builder constructor or
        // parseFrom can read DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new MaybeDocument();
        DEFAULT_INSTANCE.w();
    }

    private static volatile ac<MaybeDocument> PARSER;
}
