/*
 * Supplies one flag value per kind. Each instance holds a kind, and getValue switches on it: every
 * branch first calls zza on one holder and then reads with b from another. The result is a Boolean
 * or a Long narrowed to an Integer. The constants FLAG_0 to FLAG_20 give one shared instance per
 * kind. FlagValue calls getValue when it refreshes its cache off the main thread, and uses
 * isMainThread to tell the two cases apart.
 */
package app.flags;

import android.os.Looper;

import com.google.android.gms.internal.measurement.E2_2;
import com.google.android.gms.internal.measurement.G2_2;
import com.google.android.gms.internal.measurement.G3_2;
import com.google.android.gms.internal.measurement.H2_2;
import com.google.android.gms.internal.measurement.I3_2;
import com.google.android.gms.internal.measurement.J2_2;
import com.google.android.gms.internal.measurement.J3_2;
import com.google.android.gms.internal.measurement.K2_2;
import com.google.android.gms.internal.measurement.L3_2;
import com.google.android.gms.internal.measurement.M2_2;
import com.google.android.gms.internal.measurement.N2_2;
import com.google.android.gms.internal.measurement.P2;
import com.google.android.gms.internal.measurement.P3_2;
import com.google.android.gms.internal.measurement.Q2;
import com.google.android.gms.internal.measurement.R3_2;
import com.google.android.gms.internal.measurement.S2_2;
import com.google.android.gms.internal.measurement.T2_2;
import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.measurement.V3_2;
import com.google.android.gms.internal.measurement.W2_2;
import com.google.android.gms.internal.measurement.X3_2;
import com.google.android.gms.internal.measurement.Y2;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.b3_2;
import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.d4;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.h4_2;
import com.google.android.gms.internal.measurement.j4_2;

import java.util.List;

public final class FlagSupplier implements ValueSupplier {
	/**
	 * FLAG_20 has no case of its own and lands in the default branch, along with any kind outside
	 * 0 to 19.
	 */
	public static final FlagSupplier FLAG_0 = new FlagSupplier(0);
	public static final FlagSupplier FLAG_1 = new FlagSupplier(1);
	public static final FlagSupplier FLAG_2 = new FlagSupplier(2);
	public static final FlagSupplier FLAG_3 = new FlagSupplier(3);
	public static final FlagSupplier FLAG_4 = new FlagSupplier(4);
	public static final FlagSupplier FLAG_5 = new FlagSupplier(5);
	public static final FlagSupplier FLAG_6 = new FlagSupplier(6);
	public static final FlagSupplier FLAG_7 = new FlagSupplier(7);
	public static final FlagSupplier FLAG_8 = new FlagSupplier(8);
	public static final FlagSupplier FLAG_9 = new FlagSupplier(9);
	public static final FlagSupplier FLAG_10 = new FlagSupplier(10);
	public static final FlagSupplier FLAG_11 = new FlagSupplier(11);
	public static final FlagSupplier FLAG_12 = new FlagSupplier(12);
	public static final FlagSupplier FLAG_13 = new FlagSupplier(13);
	public static final FlagSupplier FLAG_14 = new FlagSupplier(14);
	public static final FlagSupplier FLAG_15 = new FlagSupplier(15);
	public static final FlagSupplier FLAG_16 = new FlagSupplier(16);
	public static final FlagSupplier FLAG_17 = new FlagSupplier(17);
	public static final FlagSupplier FLAG_18 = new FlagSupplier(18);
	public static final FlagSupplier FLAG_19 = new FlagSupplier(19);
	public static final FlagSupplier FLAG_20 = new FlagSupplier(20);

	/**
	 * True only when the calling thread's Looper is the main Looper; on a thread with no Looper,
	 * myLooper returns null and the test is false.
	 */
	public static final boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * Chooses the branch in getValue and is fixed at construction, so one instance always reads
	 * the same value.
	 */
	public final int kind;

	public FlagSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public Object getValue() {
		// Every branch keeps the same order, zza on the holder and then b, and kinds that share a
		// holder differ only in the field they read.
		switch(kind) {
			case 0: {
				List flags = FlagRegistry.flags;
				Z2_2.b.a.zza();
				// The cast throws ClassCastException if b returns anything other than a Boolean;
				// the Boolean is returned as it is.
				return ((Boolean) b3_2.a.b());
			}
			case 1: {
				List flags = FlagRegistry.flags;
				// Kinds 1 and 2 make the same zza call and differ only in reading I3_2.b or
				// I3_2.a, just as 6 and 8 share H2_2 and 16 and 17 share W2_2.
				G3_2.b.a.zza();
				return ((Boolean) I3_2.b.b());
			}
			case 2: {
				List flags = FlagRegistry.flags;
				G3_2.b.a.zza();
				return ((Boolean) I3_2.a.b());
			}
			case 3: {
				List flags = FlagRegistry.flags;
				h4_2.b.a.zza();
				return ((Boolean) j4_2.a.b());
			}
			case 4: {
				List flags = FlagRegistry.flags;
				E2_2.b.a.zza();
				return ((Boolean) G2_2.a.b());
			}
			case 5: {
				List flags = FlagRegistry.flags;
				T2_2.b.a.zza();
				// The Long is unboxed and narrowed to int, which keeps only the low 32 bits:
				// 4294967301 (2^32 + 5) becomes 5. The int is then autoboxed to Integer.
				return ((int) (((Long) V2_2.a.b()).longValue()));
			}
			case 6: {
				List flags = FlagRegistry.flags;
				H2_2.b.a.zza();
				return ((Boolean) J2_2.b.b());
			}
			case 7: {
				List flags = FlagRegistry.flags;
				Q2.b.zza();
				// Kinds 7, 18 and 19 and the default branch all call Q2.b.zza and read different
				// S2_2 fields: E, v, z and A.
				return ((int) (((Long) S2_2.E.b()).longValue()));
			}
			case 8: {
				List flags = FlagRegistry.flags;
				H2_2.b.a.zza();
				return ((Boolean) J2_2.a.b());
			}
			case 9: {
				List flags = FlagRegistry.flags;
				J3_2.b.a.zza();
				return ((Boolean) L3_2.a.b());
			}
			case 10: {
				List flags = FlagRegistry.flags;
				K2_2.b.a.zza();
				return ((Boolean) M2_2.a.b());
			}
			case 11: {
				List flags = FlagRegistry.flags;
				N2_2.b.a.zza();
				return ((Boolean) P2.a.b());
			}
			case 12: {
				List flags = FlagRegistry.flags;
				b4_2.b.a.zza();
				return ((Boolean) d4.a.b());
			}
			case 13: {
				List flags = FlagRegistry.flags;
				P3_2.b.a.zza();
				return ((Boolean) R3_2.a.b());
			}
			case 14: {
				List flags = FlagRegistry.flags;
				f3_2.b.a.zza();
				return ((Boolean) h3_2.a.b());
			}
			case 15: {
				List flags = FlagRegistry.flags;
				V3_2.b.zza();
				return ((Boolean) X3_2.a.b());
			}
			case 16: {
				List flags = FlagRegistry.flags;
				W2_2.b.a.zza();
				return ((Boolean) Y2.a.b());
			}
			case 17: {
				List flags = FlagRegistry.flags;
				W2_2.b.a.zza();
				return ((Boolean) Y2.b.b());
			}
			case 18: {
				List flags = FlagRegistry.flags;
				Q2.b.zza();
				return ((int) (((Long) S2_2.v.b()).longValue()));
			}
			case 19: {
				List flags = FlagRegistry.flags;
				Q2.b.zza();
				return ((int) (((Long) S2_2.z.b()).longValue()));
			}
			// Reached by kind 20 and by any value outside 0 to 19, such as a negative kind.
			default: {
				List flags = FlagRegistry.flags;
				Q2.b.zza();
				return ((int) (((Long) S2_2.A.b()).longValue()));
			}
		}
	}
}
