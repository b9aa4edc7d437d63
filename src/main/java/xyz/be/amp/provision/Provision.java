/*
 * Builds protobuf command messages for a connected device, encrypts them, sends them over the
 * session's transport to the prov-config path, and turns decrypted replies into listener
 * callbacks. setCommand picks a request builder by command name, and inside the transport's
 * success callback the same name selects the matching response parser. setFirmware sends one
 * firmware block with a CRC-16 checksum. Security and transport are taken from the session once in
 * the constructor, and nothing is sent unless the session reports itself established; the last
 * reply's status and text sit in static fields shared by every instance.
 */
package xyz.be.amp.provision;

import android.util.Log;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import flametech.CmdConfig;

import xyz.be.amp.provision.security.Security;
import xyz.be.amp.provision.session.Session;
import xyz.be.amp.provision.transport.ResponseListener;
import xyz.be.amp.provision.transport.Transport;
import xyz.be.amp.provision.utils.HexEncoder;

public class Provision {
    public static final String TAG = "Provision:";
    public static final String PROVISIONING_CONFIG_PATH = "prov-config";
    public static final String CONFIG_SECURITY_KEY = "security";
    public static final String CONFIG_TRANSPORT_KEY = "transport";
    public static final String CONFIG_TRANSPORT_BLE = "ble";
    public static final String CONFIG_PROOF_OF_POSSESSION_KEY = "proofOfPossession";
    public static final String CONFIG_SECURITY_SECURITY1 = "security1";
    public static final String CONFIG_SECURITY_SECURITY0 = "security0";
    public static final int REQUEST_PROVISIONING_CODE = 103;
    public static final int REQUEST_PERMISSIONS_CODE = 102;
    public Session session;
    /**
     * Both fields are set by each setCommand reply before its listener runs. Because they are
     * static, one instance's reply overwrites what another instance's reply left.
     */
    public  static CmdConfig.Status resStatus;
    public static String resData;

    public Transport transport;
    public Security security;

    /**
     * Digits '0'-'9' map to 0-9, and every other character is treated as an upper-case letter
     * counted from 'A'; for example, "1F" gives 1*16+15 = 31. A lower-case 'a' gives 97-65+10 = 42
     * with no error, more than eight digits overflow int silently, and an empty string gives 0.
     */
    private int convertString2Hex(String message) {
        // parse an upper-case hex string into an integer
        char[] hex_chars = message.toCharArray();
        int hex_num = 0;
        for (int i = 0; i < message.length(); i++) {
            if (hex_chars[i] >= 0x30 && hex_chars[i] <= 0x39)// integer
                hex_num = hex_num * 16 + hex_chars[i] - 0x30;
            else
                // character
                hex_num = hex_num * 16 + hex_chars[i] - 65 + 10;
        }
        return hex_num;
    }

    /**
     * For SET_LOCK_DEVICE and SET_UNLOCK_DEVICE, the parsed hex number goes into the key field;
     * for every other command it goes into the value field. Command.valueOf throws
     * IllegalArgumentException for a name that is not a Command constant.
     */
    private byte[] createGenericCommandRequest(String cmd, String data) {
        Log.e(TAG, "cmd : " + cmd);
        CmdConfig.KeyValueData keyValueData;
        if (CmdConfig.Command.valueOf(cmd) == CmdConfig.Command.SET_LOCK_DEVICE || CmdConfig.Command.valueOf(cmd) == CmdConfig.Command.SET_UNLOCK_DEVICE) {
            keyValueData = CmdConfig.KeyValueData.newBuilder().setKey(convertString2Hex(data)).build();
        } else {
            keyValueData = CmdConfig.KeyValueData.newBuilder().setValue(convertString2Hex(data)).build();
        }
        CmdConfig.GenericCommandRequest genericCommandRequest = CmdConfig.GenericCommandRequest.newBuilder().setAsKeyvalue(keyValueData).build();
        CmdConfig.MainMessage msg;
        // Every outgoing message carries the same fixed security key constant, and its serialized
        // bytes are encrypted by the session's Security before sending.
        msg = CmdConfig.MainMessage.newBuilder().setCmd(CmdConfig.Command.valueOf(cmd)).setSecurityKey(0x123987).setGenericCommandRequest(genericCommandRequest).build();
        return security.encrypt(msg.toByteArray());
    }
    /**
     * The key string is sent unchanged, and setCommand passes its first text argument here.
     */
    private byte[] createGetConfigRequest(String cmd, String key) {
        CmdConfig.GetConfigRequest getConfigRequest = CmdConfig.GetConfigRequest.newBuilder().setConfigKey(key).build();
        CmdConfig.MainMessage msg = CmdConfig.MainMessage.newBuilder().setCmd(CmdConfig.Command.valueOf(cmd)).setSecurityKey(0x123987).setGetConfigRequest(getConfigRequest).build();
        return security.encrypt(msg.toByteArray());
    }

    /**
     * Computes an MSB-first CRC-16 with polynomial 0x1021 and seed 0x1D0F over the first len
     * bytes. Bits above 15 pile up as crc shifts left, but they never feed back into the low 16,
     * so the final mask matches masking every round. With len 0 the seed 7439 is returned, and a
     * len larger than data.length throws ArrayIndexOutOfBoundsException.
     */
    public static int crc16(byte[] data, int len) {
        int crc = 0x1d0f;
        int polynomial = 0x1021;
        int wc;

        for (int i = 0; i < len; i++) {
            // The mask turns a signed byte such as -1 into 255 before it is XORed into the high
            // byte.
            wc = data[i] & 0x00FF;
            crc ^= wc << 8;
            for (int j = 0; j < 8; j++) {
                if ((crc & 0x8000) != 0) {
                    crc = (crc << 1) ^ polynomial;
                } else {
                    crc = (crc << 1);
                }
            }
        }
        return crc & 0xffff;
    }

    /**
     * Only the first len bytes are used, and the checksum and the ByteString cover that same
     * range. copyFrom throws if len exceeds data.length, and the CRC is computed a second time
     * just for the log line.
     */
    private byte[] createSetFirmwareConfigRequest(int address, byte[] data, int len) {
        Log.e(TAG, "add: " + address + " crc " + crc16(data, len));
        CmdConfig.BinaryData binaryData = CmdConfig.BinaryData.newBuilder().setAddress(address).setChecksum(crc16(data, len)).setData(ByteString.copyFrom(data, 0, len)).build();
        CmdConfig.GenericCommandRequest genericCommandRequest = CmdConfig.GenericCommandRequest.newBuilder().setAsBinary(binaryData).build();

        CmdConfig.MainMessage msg = CmdConfig.MainMessage.newBuilder().setCmd(CmdConfig.Command.WRITE_FIRMWARE).setSecurityKey(0x123987).setGenericCommandRequest(genericCommandRequest).build();
        return security.encrypt(msg.toByteArray());
    }

    private byte[] createSetLEDRequest(String cmd, String text_1, String text_2, String data) {
        CmdConfig.LedData led_1;
        CmdConfig.LedData led_2;
        CmdConfig.LedData led_rgb;
        // The request starts as the empty default, which SET_BITMAP sends unchanged because
        // neither branch below matches it.
        CmdConfig.SetLEDRequest setTextRequest = CmdConfig.SetLEDRequest.getDefaultInstance();
        if (!(CmdConfig.Command.valueOf(cmd) == CmdConfig.Command.SET_TEXT || CmdConfig.Command.valueOf(cmd) == CmdConfig.Command.SAVE_TEXT)) {
            // no text lines for the other LED commands
        } else {
            // Lines shorter than 10 characters stay still and longer ones scroll left: "HELLO" (5)
            // gets ANIM_NONE, while "HELLO WORLD" (11) gets ANIM_SCROLL_LEFT. A null text throws
            // NullPointerException here.
            CmdConfig.AnimationType animType_1 = text_1.length() < 10 ? CmdConfig.AnimationType.ANIM_NONE : CmdConfig.AnimationType.ANIM_SCROLL_LEFT;
            led_1 = CmdConfig.LedData.newBuilder().setType(animType_1).setFont(0).setColor(0).setData(text_1).build();
            CmdConfig.AnimationType animType_2 = text_2.length() < 10 ? CmdConfig.AnimationType.ANIM_NONE : CmdConfig.AnimationType.ANIM_SCROLL_LEFT;
            led_2 = CmdConfig.LedData.newBuilder().setType(animType_2).setFont(0).setColor(0).setData(text_2).build();
            setTextRequest = CmdConfig.SetLEDRequest.newBuilder().setTextLine1(led_1).setTextLine2(led_2).build();
        }
        //command set RGB
        if (CmdConfig.Command.valueOf(cmd) == CmdConfig.Command.SET_RGB) {
            CmdConfig.AnimationType animType = CmdConfig.AnimationType.ANIM_NONE;
            led_rgb = CmdConfig.LedData.newBuilder().setType(animType).setColor(convertString2Hex(data)).build();
            // For SET_RGB the colour is parsed from data as hex, so "FF0000" gives 16711680, and
            // this request holds only the RGB entry.
            setTextRequest = CmdConfig.SetLEDRequest.newBuilder().setRgb(led_rgb).build();
        }
        // assemble command set Led
        CmdConfig.MainMessage msg = CmdConfig.MainMessage.newBuilder().setCmd(CmdConfig.Command.valueOf(cmd)).setSecurityKey(0x123987).setSetLEDRequest(setTextRequest).build();
        return security.encrypt(msg.toByteArray());
    }

    /**
     * Returns FAIL when the decrypted bytes do not parse as a MainMessage; otherwise it returns
     * the status of the generic response, which is its default if the message lacks one.
     */
    private CmdConfig.Status processGenericCommandResponse(byte[] data) {
        byte[] msg = security.decrypt(data);
        CmdConfig.GenericCommandResponse genericCommandResponse;
        CmdConfig.Status status = CmdConfig.Status.FAIL;
        try {
            CmdConfig.MainMessage mainMessage = CmdConfig.MainMessage.parseFrom(msg);
            genericCommandResponse = mainMessage.getGenericCommandResponse();
            status = genericCommandResponse.getStatus();

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * The listener is called synchronously and only when parsing succeeds. On a parse error it is
     * never called, so the caller's earlier values stay in place.
     */
    private void processGetConfigResponse(byte[] data, ProvisionDataListener actionListener) {
        byte[] msg = security.decrypt(data);
        Log.e(TAG, "responseData length " + (msg == null ? 0 : msg.length));
        CmdConfig.GetConfigResponse getConfigResponse;
        try {
            CmdConfig.MainMessage mainMessage = CmdConfig.MainMessage.parseFrom(msg);
            getConfigResponse = mainMessage.getGetConfigResponse();
            actionListener.onData(getConfigResponse.getStatus(), getConfigResponse.getDataAsString(), null);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the decrypted bytes as hex, then reads the status the same way as
     * processGenericCommandResponse, falling back to FAIL on a parse error.
     */
    private CmdConfig.Status processSetLedConfigResponse(byte[] data) {
        byte[] msg = security.decrypt(data);
        Log.e(TAG, "responseData " + HexEncoder.byteArrayToHexString(msg));
        CmdConfig.SetLEDResponse setLEDResponse;
        CmdConfig.Status status = CmdConfig.Status.FAIL;
        try {
            CmdConfig.MainMessage mainMessage = CmdConfig.MainMessage.parseFrom(msg);
            setLEDResponse = mainMessage.getSetLEDResponse();
            status = setLEDResponse.getStatus();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * onData replaces onComplete when a reply carries text, and onFail can be followed by
     * onComplete or onData for the same reply.
     */
    public interface ProvisionActionListener {
        void onComplete(CmdConfig.Status status, Exception e);

        void onKill(Exception e);

        void onFail(CmdConfig.Status status, Exception e);

        void onData(String data);

    }
    public interface ProvisionDataListener {
        void onData(CmdConfig.Status status, String data, Exception e);
    }

    /**
     * Security and transport are captured here, and later sends and parses use these fields rather
     * than asking the session again.
     */
    public Provision(Session session) {
        this.session = session;
        this.security = session.getSecurity();
        this.transport = session.getTransport();
    }

    /**
     * When the session is not established, nothing is sent and no listener method is called.
     */
    public void setCommand(String cmd, String textLine_1, String textLine_2, String data, ProvisionActionListener actionListener) {
        Log.d(TAG, "setCommand ");
        if (session.isEstablished()) {
            // A name not listed in the switch leaves this single zero byte, which is sent
            // unencrypted. Its reply goes through no parser, so the status stays FAIL.
            byte[] sendData = new byte[]{0};
            switch (cmd) {
                case "GET_DEVICE_ID":
                case "GET_DRIVER_ID":
                case "GET_SECURITY_KEY":
                case "GET_LOCK_KEY":
                case "GET_OBD":
                    // textLine_1 becomes the config key for GET commands and the hex input for
                    // generic SET commands.
                    sendData = createGetConfigRequest(cmd, textLine_1);//Config request
                    break;
                case "SET_LOCK_KEY":
                case "SET_LOCK_DEVICE":
                case "SET_UNLOCK_DEVICE":
                case "SET_DRIVER_ID":
                case "SET_SECURITY_KEY":
                case "SET_TIME":
                    sendData = createGenericCommandRequest(cmd, textLine_1);//Config generic request
                    break;
                case "SET_RGB":
                case "SAVE_TEXT":
                case "SET_TEXT":
                case "SET_BITMAP":
                    sendData = createSetLEDRequest(cmd, textLine_1, textLine_2, data);//Config set LED request
                    break;
                default:
                    break;
            }

            this.transport.sendConfigData(PROVISIONING_CONFIG_PATH, sendData, new ResponseListener() {
                @Override
                public void onSuccess(byte[] returnData) {
                    // Resetting the shared fields first keeps a previous reply's text from being
                    // reported for this one.
                    resStatus = CmdConfig.Status.FAIL;
                    resData = null;
                    switch (cmd) {
                        case "GET_DEVICE_ID":
                        case "GET_DRIVER_ID":
                        case "GET_SECURITY_KEY":
                        case "GET_LOCK_KEY":
                        case "GET_OBD":
                            // The lambda runs before processGetConfigResponse returns, so
                            // resStatus and resData are filled before the checks below.
                            processGetConfigResponse(returnData, (flag, res, e) -> {
                                resStatus = flag;
                                resData = res;
                                Log.e(TAG, "response status: " + flag);
                            });
                            break;
                        case "SET_LOCK_KEY":
                        case "SET_LOCK_DEVICE":
                        case "SET_UNLOCK_DEVICE":
                        case "SET_DRIVER_ID":
                        case "SET_SECURITY_KEY":
                        case "SET_TIME":
                            resStatus = processGenericCommandResponse(returnData);
                            break;
                        case "SET_RGB":
                        case "SET_TEXT":
                        case "SAVE_TEXT":
                        case "SET_BITMAP":
                            resStatus = processSetLedConfigResponse(returnData);
                            break;
                        default:
                            break;
                    }
                    // A non-SUCCESS status triggers onFail, and the following block still runs, so
                    // the same listener also gets onComplete or onData.
                    if (resStatus != CmdConfig.Status.SUCCESS) {
                        if (actionListener != null) {
                            actionListener.onFail(resStatus, null);
                        }
                    }
                    if (actionListener != null) {
                            // Null or empty text leads to onComplete with the status, while any
                            // text goes to onData without the status.
                            if (resData == null || resData.length() == 0) {
                                actionListener.onComplete(resStatus, null);
                            } else {
                                actionListener.onData(resData);
                            }
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    if (actionListener != null) {
                        actionListener.onFail(CmdConfig.Status.FAIL, e);
                    }
                }

                @Override
                public void onKill(Exception e) {
                    if (actionListener != null) {
                        actionListener.onKill(e);
                    }
                }

            });
        }
    }

    /**
     * add becomes the block's address and the first len bytes of data its payload, and the reply
     * is parsed as a generic command response.
     */
    public void setFirmware(int add, byte[] data, int len, ProvisionActionListener actionListener) {
        if (session.isEstablished()) {
            byte[] sendData = createSetFirmwareConfigRequest(add, data, len);
            this.transport.sendConfigData(PROVISIONING_CONFIG_PATH, sendData, new ResponseListener() {
                @Override
                public void onSuccess(byte[] returnData) {
                    CmdConfig.Status status = processGenericCommandResponse(returnData);

                    // As in setCommand, a failed status produces onFail followed by onComplete
                    // with the same status.
                    if (status != CmdConfig.Status.SUCCESS) {
                        if (actionListener != null) {
                            actionListener.onFail(status, null);
                        }
                    }
                    if (actionListener != null) {
                            actionListener.onComplete(status, null);
                    }

                }

                @Override
                public void onFailure(Exception e) {
                    if (actionListener != null) {
                        actionListener.onFail(CmdConfig.Status.FAIL, e);
                    }
                }

                @Override
                public void onKill(Exception e) {
                    if (actionListener != null) {
                        actionListener.onKill(e);
                    }
                }

            });
        }
    }
}
