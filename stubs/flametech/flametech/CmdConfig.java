// Stand-in for the AMP device's protocol classes (flametech CmdConfig, made from the device maker's .proto): the messages the app builds and reads, in protobuf wire format.
package flametech;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class CmdConfig {
    private CmdConfig() {
    }

    public enum Status { SUCCESS, FAIL }

    public enum Command {
        GET_DEVICE_ID, GET_DRIVER_ID, SET_DRIVER_ID, GET_SECURITY_KEY, SET_SECURITY_KEY, GET_LOCK_KEY, SET_LOCK_KEY,
        SET_LOCK_DEVICE, SET_UNLOCK_DEVICE, SET_TIME, GET_OBD, SET_TEXT, SAVE_TEXT, SET_RGB, SET_BITMAP, WRITE_FIRMWARE
    }

    public enum AnimationType { ANIM_NONE, ANIM_SCROLL_LEFT }

    /** One message: its fields written with their numbers, read back field by field. */
    abstract static class Message {
        /**
         * These messages have no equals or hashCode, so two with the same field values compare
         * unequal; protobuf-java's generated messages compare by value.
         */
        abstract void writeFields(CodedOutputStream out) throws IOException;

        abstract void readField(CodedInputStream in, int tag) throws IOException;

        public byte[] toByteArray() {
            try {
                java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                writeFields(out);
                out.flush();
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        void mergeFrom(CodedInputStream in) throws IOException {
            int tag;
            while ((tag = in.readTag()) != 0) readField(in, tag);
        }

        /**
         * A null field is just left out here, so the builders' setters accept null;
         * protobuf-java's generated setters throw NullPointerException on null instead.
         */
        static void writeMessage(CodedOutputStream out, int field, Message message) throws IOException {
            if (message == null) return;
            out.writeByteArray(field, message.toByteArray());
        }

        static <T extends Message> T readMessage(CodedInputStream in, T message) throws IOException {
            CodedInputStream nested = CodedInputStream.newInstance(in.readByteArray());
            message.mergeFrom(nested);
            return message;
        }

        static <T extends Message> T parse(byte[] data, T message) throws InvalidProtocolBufferException {
            try {
                message.mergeFrom(CodedInputStream.newInstance(data));
                return message;
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }
    }

    private static <E extends Enum<E>> E enumOf(E[] values, int number) {
        return number >= 0 && number < values.length ? values[number] : values[0];
    }

    public static final class KeyValueData extends Message {
        int key;
        int value;

        public int getKey() { return key; }
        public int getValue() { return value; }

        public static Builder newBuilder() { return new Builder(); }

        @Override
        void writeFields(CodedOutputStream out) throws IOException {
            if (key != 0) out.writeInt32(1, key);
            if (value != 0) out.writeInt32(2, value);
        }

        @Override
        void readField(CodedInputStream in, int tag) throws IOException {
            switch (tag >>> 3) {
                case 1: key = in.readInt32(); break;
                case 2: value = in.readInt32(); break;
                // Unknown fields are skipped and lost here, so parsing and writing again drops
                // them; protobuf-java's generated messages keep unknown fields and write them
                // back.
                default: in.skipField(tag);
            }
        }

        public static final class Builder {
            private final KeyValueData message = new KeyValueData();
            public Builder setKey(int key) { message.key = key; return this; }
            public Builder setValue(int value) { message.value = value; return this; }
            /**
             * build() returns the builder's own object, so setters called after build() change the
             * built message; protobuf-java's build() gives a separate immutable message.
             */
            public KeyValueData build() { return message; }
        }
    }

    public static final class BinaryData extends Message {
        int address;
        int checksum;
        ByteString data = ByteString.EMPTY;

        public int getAddress() { return address; }
        public int getChecksum() { return checksum; }
        public ByteString getData() { return data; }

        public static Builder newBuilder() { return new Builder(); }

        @Override
        void writeFields(CodedOutputStream out) throws IOException {
            if (address != 0) out.writeInt32(1, address);
            if (checksum != 0) out.writeInt32(2, checksum);
            if (!data.isEmpty()) out.writeBytes(3, data);
        }

        @Override
        void readField(CodedInputStream in, int tag) throws IOException {
            switch (tag >>> 3) {
                case 1: address = in.readInt32(); break;
                case 2: checksum = in.readInt32(); break;
                case 3: data = in.readBytes(); break;
                default: in.skipField(tag);
            }
        }

        public static final class Builder {
            private final BinaryData message = new BinaryData();
            public Builder setAddress(int address) { message.address = address; return this; }
            public Builder setChecksum(int checksum) { message.checksum = checksum; return this; }
            public Builder setData(ByteString data) { message.data = data; return this; }
            public BinaryData build() { return message; }
        }
    }

    public static final class GenericCommandRequest extends Message {
        KeyValueData asKeyvalue;
        BinaryData asBinary;

        public boolean hasAsKeyvalue() { return asKeyvalue != null; }
        public KeyValueData getAsKeyvalue() { return asKeyvalue != null ? asKeyvalue : new KeyValueData(); }
        public boolean hasAsBinary() { return asBinary != null; }
        public BinaryData getAsBinary() { return asBinary != null ? asBinary : new BinaryData(); }

        public static Builder newBuilder() { return new Builder(); }

        @Override
        void writeFields(CodedOutputStream out) throws IOException {
            writeMessage(out, 1, asKeyvalue);
            writeMessage(out, 2, asBinary);
        }

        @Override
        void readField(CodedInputStream in, int tag) throws IOException {
            switch (tag >>> 3) {
                case 1: asKeyvalue = readMessage(in, new KeyValueData()); asBinary = null; break;
                case 2: asBinary = readMessage(in, new BinaryData()); asKeyvalue = null; break;
                default: in.skipField(tag);
            }
        }

        public static final class Builder {
            private final GenericCommandRequest message = new GenericCommandRequest();
            public Builder setAsKeyvalue(KeyValueData value) { message.asKeyvalue = value; message.asBinary = null; return this; }
            public Builder setAsBinary(BinaryData value) { message.asBinary = value; message.asKeyvalue = null; return this; }
            public GenericCommandRequest build() { return message; }
        }
    }

    public static final class GetConfigRequest extends Message {
        String configKey = "";

        public String getConfigKey() { return configKey; }

        public static Builder newBuilder() { return new Builder(); }

        @Override
        void writeFields(CodedOutputStream out) throws IOException {
            if (!configKey.isEmpty()) out.writeString(1, configKey);
        }

        @Override
        void readField(CodedInputStream in, int tag) throws IOException {
            if (tag >>> 3 == 1) configKey = in.readString(); else in.skipField(tag);
        }

        public static final class Builder {
            private final GetConfigRequest message = new GetConfigRequest();
            /**
             * A null key is stored and fails only later, at isEmpty in toByteArray;
             * protobuf-java's setter throws NullPointerException at once.
             */
            public Builder setConfigKey(String key) { message.configKey = key; return this; }
            public GetConfigRequest build() { return message; }
        }
    }

    public static final class LedData extends Message {
        AnimationType type = AnimationType.ANIM_NONE;
        int font;
        int color;
        String data = "";

        public AnimationType getType() { return type; }
        public int getFont() { return font; }
        public int getColor() { return color; }
        public String getData() { return data; }

        public static Builder newBuilder() { return new Builder(); }

        @Override
        void writeFields(CodedOutputStream out) throws IOException {
            if (type.ordinal() != 0) out.writeEnum(1, type.ordinal());
            if (font != 0) out.writeInt32(2, font);
            if (color != 0) out.writeInt32(3, color);
            if (!data.isEmpty()) out.writeString(4, data);
        }

        @Override
        void readField(CodedInputStream in, int tag) throws IOException {
            switch (tag >>> 3) {
                case 1: type = enumOf(AnimationType.values(), in.readEnum()); break;
                case 2: font = in.readInt32(); break;
                case 3: color = in.readInt32(); break;
                case 4: data = in.readString(); break;
                default: in.skipField(tag);
            }
        }

        public static final class Builder {
            private final LedData message = new LedData();
            public Builder setType(AnimationType type) { message.type = type; return this; }
            public Builder setFont(int font) { message.font = font; return this; }
            public Builder setColor(int color) { message.color = color; return this; }
            public Builder setData(String data) { message.data = data; return this; }
            public LedData build() { return message; }
        }
    }

    public static final class SetLEDRequest extends Message {
        LedData textLine1;
        LedData textLine2;
        LedData rgb;

        public LedData getTextLine1() { return textLine1 != null ? textLine1 : new LedData(); }
        public LedData getTextLine2() { return textLine2 != null ? textLine2 : new LedData(); }
        public LedData getRgb() { return rgb != null ? rgb : new LedData(); }

        public static Builder newBuilder() { return new Builder(); }
        /**
         * Each call makes a new message here; protobuf-java's getDefaultInstance returns one
         * shared immutable instance.
         */
        public static SetLEDRequest getDefaultInstance() { return new SetLEDRequest(); }

        @Override
        void writeFields(CodedOutputStream out) throws IOException {
            writeMessage(out, 1, textLine1);
            writeMessage(out, 2, textLine2);
            writeMessage(out, 3, rgb);
        }

        @Override
        void readField(CodedInputStream in, int tag) throws IOException {
            switch (tag >>> 3) {
                // A field that appears twice is replaced by its second copy here; protobuf parsers
                // merge repeated copies of a singular message field instead.
                case 1: textLine1 = readMessage(in, new LedData()); break;
                case 2: textLine2 = readMessage(in, new LedData()); break;
                case 3: rgb = readMessage(in, new LedData()); break;
                default: in.skipField(tag);
            }
        }

        public static final class Builder {
            private final SetLEDRequest message = new SetLEDRequest();
            public Builder setTextLine1(LedData value) { message.textLine1 = value; return this; }
            public Builder setTextLine2(LedData value) { message.textLine2 = value; return this; }
            public Builder setRgb(LedData value) { message.rgb = value; return this; }
            public SetLEDRequest build() { return message; }
        }
    }

    /** The answers carry a status; a configuration answer also carries the value asked for. */
    public static final class GenericCommandResponse extends Message {
        Status status = Status.SUCCESS;

        public Status getStatus() { return status; }

        public static Builder newBuilder() { return new Builder(); }

        @Override
        void writeFields(CodedOutputStream out) throws IOException {
            if (status.ordinal() != 0) out.writeEnum(1, status.ordinal());
        }

        @Override
        void readField(CodedInputStream in, int tag) throws IOException {
            if (tag >>> 3 == 1) status = enumOf(Status.values(), in.readEnum()); else in.skipField(tag);
        }

        public static final class Builder {
            private final GenericCommandResponse message = new GenericCommandResponse();
            public Builder setStatus(Status status) { message.status = status; return this; }
            public GenericCommandResponse build() { return message; }
        }
    }

    public static final class SetLEDResponse extends Message {
        Status status = Status.SUCCESS;

        public Status getStatus() { return status; }

        public static Builder newBuilder() { return new Builder(); }

        @Override
        void writeFields(CodedOutputStream out) throws IOException {
            if (status.ordinal() != 0) out.writeEnum(1, status.ordinal());
        }

        @Override
        void readField(CodedInputStream in, int tag) throws IOException {
            if (tag >>> 3 == 1) status = enumOf(Status.values(), in.readEnum()); else in.skipField(tag);
        }

        public static final class Builder {
            private final SetLEDResponse message = new SetLEDResponse();
            public Builder setStatus(Status status) { message.status = status; return this; }
            public SetLEDResponse build() { return message; }
        }
    }

    public static final class GetConfigResponse extends Message {
        Status status = Status.SUCCESS;
        String dataAsString = "";

        public Status getStatus() { return status; }
        public String getDataAsString() { return dataAsString; }

        public static Builder newBuilder() { return new Builder(); }

        @Override
        void writeFields(CodedOutputStream out) throws IOException {
            if (status.ordinal() != 0) out.writeEnum(1, status.ordinal());
            if (!dataAsString.isEmpty()) out.writeString(2, dataAsString);
        }

        @Override
        void readField(CodedInputStream in, int tag) throws IOException {
            switch (tag >>> 3) {
                case 1: status = enumOf(Status.values(), in.readEnum()); break;
                case 2: dataAsString = in.readString(); break;
                default: in.skipField(tag);
            }
        }

        public static final class Builder {
            private final GetConfigResponse message = new GetConfigResponse();
            public Builder setStatus(Status status) { message.status = status; return this; }
            public Builder setDataAsString(String data) { message.dataAsString = data; return this; }
            public GetConfigResponse build() { return message; }
        }
    }

    /** The envelope of every request and answer: the command, the device key and one payload. */
    public static final class MainMessage extends Message {
        Command cmd = Command.GET_DEVICE_ID;
        int securityKey;
        GenericCommandRequest genericCommandRequest;
        GetConfigRequest getConfigRequest;
        SetLEDRequest setLEDRequest;
        GenericCommandResponse genericCommandResponse;
        GetConfigResponse getConfigResponse;
        SetLEDResponse setLEDResponse;

        public Command getCmd() { return cmd; }
        public int getSecurityKey() { return securityKey; }
        public boolean hasGenericCommandRequest() { return genericCommandRequest != null; }
        public GenericCommandRequest getGenericCommandRequest() { return genericCommandRequest != null ? genericCommandRequest : new GenericCommandRequest(); }
        public boolean hasGetConfigRequest() { return getConfigRequest != null; }
        public GetConfigRequest getGetConfigRequest() { return getConfigRequest != null ? getConfigRequest : new GetConfigRequest(); }
        public boolean hasSetLEDRequest() { return setLEDRequest != null; }
        public SetLEDRequest getSetLEDRequest() { return setLEDRequest != null ? setLEDRequest : new SetLEDRequest(); }
        public GenericCommandResponse getGenericCommandResponse() { return genericCommandResponse != null ? genericCommandResponse : new GenericCommandResponse(); }
        public GetConfigResponse getGetConfigResponse() { return getConfigResponse != null ? getConfigResponse : new GetConfigResponse(); }
        public SetLEDResponse getSetLEDResponse() { return setLEDResponse != null ? setLEDResponse : new SetLEDResponse(); }

        public static Builder newBuilder() { return new Builder(); }

        public static MainMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, new MainMessage());
        }

        @Override
        void writeFields(CodedOutputStream out) throws IOException {
            if (cmd.ordinal() != 0) out.writeEnum(1, cmd.ordinal());
            if (securityKey != 0) out.writeInt32(2, securityKey);
            writeMessage(out, 10, genericCommandRequest);
            writeMessage(out, 11, getConfigRequest);
            writeMessage(out, 12, setLEDRequest);
            writeMessage(out, 20, genericCommandResponse);
            writeMessage(out, 21, getConfigResponse);
            writeMessage(out, 22, setLEDResponse);
        }

        @Override
        void readField(CodedInputStream in, int tag) throws IOException {
            switch (tag >>> 3) {
                case 1: cmd = enumOf(Command.values(), in.readEnum()); break;
                case 2: securityKey = in.readInt32(); break;
                case 10: genericCommandRequest = readMessage(in, new GenericCommandRequest()); break;
                case 11: getConfigRequest = readMessage(in, new GetConfigRequest()); break;
                case 12: setLEDRequest = readMessage(in, new SetLEDRequest()); break;
                case 20: genericCommandResponse = readMessage(in, new GenericCommandResponse()); break;
                case 21: getConfigResponse = readMessage(in, new GetConfigResponse()); break;
                case 22: setLEDResponse = readMessage(in, new SetLEDResponse()); break;
                default: in.skipField(tag);
            }
        }

        public static final class Builder {
            private final MainMessage message = new MainMessage();
            public Builder setCmd(Command cmd) { message.cmd = cmd; return this; }
            public Builder setSecurityKey(int key) { message.securityKey = key; return this; }
            public Builder setGenericCommandRequest(GenericCommandRequest value) { message.genericCommandRequest = value; return this; }
            public Builder setGetConfigRequest(GetConfigRequest value) { message.getConfigRequest = value; return this; }
            public Builder setSetLEDRequest(SetLEDRequest value) { message.setLEDRequest = value; return this; }
            public Builder setGenericCommandResponse(GenericCommandResponse value) { message.genericCommandResponse = value; return this; }
            public Builder setGetConfigResponse(GetConfigResponse value) { message.getConfigResponse = value; return this; }
            public Builder setSetLEDResponse(SetLEDResponse value) { message.setLEDResponse = value; return this; }
            public MainMessage build() { return message; }
        }
    }
}
