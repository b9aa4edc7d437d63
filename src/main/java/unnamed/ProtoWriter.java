/*
 * Adapts a zzii output to the ProtoOutput interface: each write method takes a field number and a
 * value and forwards them to one zzii method, and Java overload resolution on the value type picks
 * which one. The constructor links the output back to this writer through output.a, and writeGroup
 * uses that link when it writes a nested message. Message and group writes cast their object to
 * zzkk, and writeObject accepts zzht as well.
 */
package unnamed;

import com.google.android.gms.internal.vision.zzht;
import com.google.android.gms.internal.vision.zzii;
import com.google.android.gms.internal.vision.zzjf;
import com.google.android.gms.internal.vision.zzkk;

import java.nio.charset.Charset;

/**
 * Maps each typed write to an output overload chosen by argument type; several share one, such as
 * Int32 and UInt32 on zzb or Fixed64 and SFixed64 on zzc.
 */
public final class ProtoWriter implements ProtoOutput
{
    public final zzii output;
    
    public ProtoWriter(final zzii output) {
        final Charset charset = zzjf.a;
        // A null output fails at once with a NullPointerException that names the argument.
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.output = output;
        // Sets the back reference that writeGroup passes to MessageWriter.writeTo, so fields
        // inside a group are written through this same adapter.
        output.a = this;
    }
    
    public final void writeBool(final int fieldNumber, final boolean value) throws zzii.zzb {
        this.output.zza(fieldNumber, value);
    }
    
    public final void writeBytes(final int fieldNumber, final zzht value) throws zzii.zzb {
        this.output.zza(fieldNumber, value);
    }
    
    public final void writeDouble(final int fieldNumber, final double value) throws zzii.zzb {
        this.output.zza(fieldNumber, value);
    }
    
    public final void writeFixed32(final int fieldNumber, final int value) throws zzii.zzb {
        // Fixed32 and SFixed32 both go to zze, while writeFixed32Raw uses zzd and is declared
        // without a throws clause.
        this.output.zze(fieldNumber, value);
    }
    
    public final void writeFixed32Raw(final int fieldNumber, final int value) {
        this.output.zzd(fieldNumber, value);
    }
    
    public final void writeFixed64(final int fieldNumber, final long value) throws zzii.zzb {
        this.output.zzc(fieldNumber, value);
    }
    
    public final void writeFloat(final int fieldNumber, final float value) throws zzii.zzb {
        this.output.zza(fieldNumber, value);
    }
    
    public final void writeGroup(final int fieldNumber, final MessageWriter messageWriter, final Object o) throws zzii.zzb {
        // The cast comes first, so an object that is not a zzkk fails with ClassCastException
        // before any tag is written.
        final zzkk message = (zzkk)o;
        final zzii output = this.output;
        // Start-group and end-group tags around the message.
        output.zza(fieldNumber, 3);
        messageWriter.writeTo(message, output.a);
        // The end tag is written only if writeTo returns normally; an exception leaves the group
        // open in the output.
        output.zza(fieldNumber, 4);
    }
    
    public final void writeInt32(final int fieldNumber, final int value) throws zzii.zzb {
        this.output.zzb(fieldNumber, value);
    }
    
    public final void writeInt64(final int fieldNumber, final long value) throws zzii.zzb {
        this.output.zzc(fieldNumber, value);
    }
    
    public final void writeMessage(final int fieldNumber, final MessageWriter messageWriter, final Object o) throws zzii.zzb {
        // Unlike writeGroup, this hands the message and its writer to zzii in a single call, with
        // no tags written here.
        this.output.a(fieldNumber, (zzkk)o, messageWriter);
    }
    
    public final void writeObject(final int fieldNumber, final Object o) throws zzii.zzb {
        // zzht values go to the zzb overload, and any other object is cast to zzkk, so an
        // unrelated type throws ClassCastException.
        if (o instanceof zzht) {
            this.output.zzb(fieldNumber, (zzht)o);
        }
        else {
            this.output.zza(fieldNumber, (zzkk)o);
        }
    }
    
    public final void writeSFixed32(final int fieldNumber, final int value) throws zzii.zzb {
        this.output.zze(fieldNumber, value);
    }
    
    public final void writeSFixed64(final int fieldNumber, final long value) throws zzii.zzb {
        this.output.zzc(fieldNumber, value);
    }
    
    public final void writeSInt32(final int fieldNumber, final int value) {
        // Forwards an int to zzc, the same method name that writeFixed64 and writeInt64 use with a
        // long; the two are separate overloads.
        this.output.zzc(fieldNumber, value);
    }
    
    public final void writeSInt64(final int fieldNumber, final long value) throws zzii.zzb {
        // SInt64 goes to zzb with a long, while Int32 and UInt32 go to zzb with an int.
        this.output.zzb(fieldNumber, value);
    }
    
    public final void writeUInt32(final int fieldNumber, final int value) throws zzii.zzb {
        this.output.zzb(fieldNumber, value);
    }
    
    public final void writeUInt64(final int fieldNumber, final long value) throws zzii.zzb {
        // UInt64 shares the name zza with Bool, Double and Float, and the long argument picks its
        // overload.
        this.output.zza(fieldNumber, value);
    }
}
