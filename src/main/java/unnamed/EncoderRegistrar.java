/*
 * Connects three record classes to stateless singleton encoders: onResult registers each encoder
 * with the Registrar it is given, and each encoder's encode writes record values to the DataWriter
 * under static FieldDescriptors created once when its class loads. MessageEncoder and
 * SourceEncoder each write a single getValue() result, while LogEventEncoder writes fifteen
 * accessor results in tag order 1 to 15.
 */
package unnamed;

import app.license.StringTable;

import java.io.IOException;

/** Registers all the encoders. */
public final class EncoderRegistrar implements ResultCallback2 {
    /**
     * EncoderRegistrar has no instance fields, so this single shared instance serves every caller.
     */
    public static final ResultCallback2 INSTANCE = new EncoderRegistrar();

    /** Registers the encoder of each record type. */
    @Override
    public void onResult(Registrar<?> registrar) {
        // Each record class is paired with its encoder's shared INSTANCE; supporting another
        // record type means another encoder class and another call here.
        registrar.registerHandler(MessageRecord.class, MessageEncoder.INSTANCE);
        registrar.registerHandler(SourceRecord.class, SourceEncoder.INSTANCE);
        registrar.registerHandler(LogEvent.class, LogEventEncoder.INSTANCE);
    }

    /** Encodes {@link MessageRecord} instances. */
    public static final class MessageEncoder implements ClassConsumer<MessageRecord> {
        public static final MessageEncoder INSTANCE = new MessageEncoder();
        /**
         * Unlike the other fields, this one is built with FieldDescriptor.of and carries no
         * ProtoFieldBuilder tag.
         */
        public static final FieldDescriptor field = FieldDescriptor.of(StringTable.get(63));

        @Override
        public void encode(MessageRecord record, DataWriter objectEncoderContext)
                throws IOException {
            // Writes the record's single value under field; any IOException from the writer
            // propagates to the caller.
            objectEncoderContext.add(field, record.getValue());
        }
    }

    /** Encodes {@link SourceRecord} instances. */
    public static final class SourceEncoder implements ClassConsumer<SourceRecord> {
        public static final SourceEncoder INSTANCE = new SourceEncoder();
        /**
         * Descriptor named by a string-table entry and carrying a property built with tag 1; it is
         * created once, when SourceEncoder is first initialised.
         */
        public static final FieldDescriptor fieldTag1 =
                FieldDescriptor.builder(StringTable.get(72)).withProperty(ProtoFieldBuilder.create().withTag(1).build()).build();

        @Override
        public void encode(SourceRecord record, DataWriter objectEncoderContext) throws IOException {
            // Same single-value write as MessageEncoder, but through the tagged descriptor.
            objectEncoderContext.add(fieldTag1, record.getValue());
        }
    }

    /** Encodes the fields of {@link LogEvent} instances. */
    public static final class LogEventEncoder implements ClassConsumer<LogEvent> {
        public static final LogEventEncoder INSTANCE = new LogEventEncoder();
        /**
         * The fifteen descriptors pair consecutive string-table entries 398 to 412 with tags 1 to
         * 15, so entry 398 + n - 1 goes with tag n.
         */
        public static final FieldDescriptor fieldTag1 =
                FieldDescriptor.builder(StringTable.get(398)).withProperty(ProtoFieldBuilder.create().withTag(1).build()).build();
        public static final FieldDescriptor fieldTag2 =
                FieldDescriptor.builder(StringTable.get(399)).withProperty(ProtoFieldBuilder.create().withTag(2).build()).build();
        public static final FieldDescriptor fieldTag3 =
                FieldDescriptor.builder(StringTable.get(400)).withProperty(ProtoFieldBuilder.create().withTag(3).build()).build();
        public static final FieldDescriptor fieldTag4 =
                FieldDescriptor.builder(StringTable.get(401)).withProperty(ProtoFieldBuilder.create().withTag(4).build()).build();
        public static final FieldDescriptor fieldTag5 =
                FieldDescriptor.builder(StringTable.get(402)).withProperty(ProtoFieldBuilder.create().withTag(5).build()).build();
        public static final FieldDescriptor fieldTag6 =
                FieldDescriptor.builder(StringTable.get(403)).withProperty(ProtoFieldBuilder.create().withTag(6).build()).build();
        public static final FieldDescriptor fieldTag7 =
                FieldDescriptor.builder(StringTable.get(404)).withProperty(ProtoFieldBuilder.create().withTag(7).build()).build();
        public static final FieldDescriptor fieldTag8 =
                FieldDescriptor.builder(StringTable.get(405)).withProperty(ProtoFieldBuilder.create().withTag(8).build()).build();
        public static final FieldDescriptor fieldTag9 =
                FieldDescriptor.builder(StringTable.get(406)).withProperty(ProtoFieldBuilder.create().withTag(9).build()).build();
        public static final FieldDescriptor fieldTag10 =
                FieldDescriptor.builder(StringTable.get(407)).withProperty(ProtoFieldBuilder.create().withTag(10).build()).build();
        public static final FieldDescriptor fieldTag11 =
                FieldDescriptor.builder(StringTable.get(408)).withProperty(ProtoFieldBuilder.create().withTag(11).build()).build();
        public static final FieldDescriptor fieldTag12 =
                FieldDescriptor.builder(StringTable.get(409)).withProperty(ProtoFieldBuilder.create().withTag(12).build()).build();
        public static final FieldDescriptor fieldTag13 =
                FieldDescriptor.builder(StringTable.get(410)).withProperty(ProtoFieldBuilder.create().withTag(13).build()).build();
        public static final FieldDescriptor fieldTag14 =
                FieldDescriptor.builder(StringTable.get(411)).withProperty(ProtoFieldBuilder.create().withTag(14).build()).build();
        public static final FieldDescriptor fieldTag15 =
                FieldDescriptor.builder(StringTable.get(412)).withProperty(ProtoFieldBuilder.create().withTag(15).build()).build();

        /**
         * Calls run in sequence, so the first IOException from the writer stops encoding and
         * leaves the earlier fields already written.
         */
        @Override
        public void encode(LogEvent logEvent, DataWriter objectEncoderContext) throws IOException {
            // Writes run in tag order 1 to 15; addLong is used for tags 1, 11 and 14, addInt for
            // tags 8 and 9, and add for the other ten.
            objectEncoderContext.addLong(fieldTag1, logEvent.l());
            objectEncoderContext.add(fieldTag2, logEvent.h());
            objectEncoderContext.add(fieldTag3, logEvent.g());
            objectEncoderContext.add(fieldTag4, logEvent.i());
            objectEncoderContext.add(fieldTag5, logEvent.m());
            objectEncoderContext.add(fieldTag6, logEvent.j());
            objectEncoderContext.add(fieldTag7, logEvent.d());
            objectEncoderContext.addInt(fieldTag8, logEvent.k());
            objectEncoderContext.addInt(fieldTag9, logEvent.o());
            objectEncoderContext.add(fieldTag10, logEvent.n());
            objectEncoderContext.addLong(fieldTag11, logEvent.b());
            objectEncoderContext.add(fieldTag12, logEvent.f());
            objectEncoderContext.add(fieldTag13, logEvent.a());
            objectEncoderContext.addLong(fieldTag14, logEvent.c());
            objectEncoderContext.add(fieldTag15, logEvent.e());
        }
    }
}
