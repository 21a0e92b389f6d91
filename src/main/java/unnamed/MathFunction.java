/*
 * Serves as a coded function object: the int code fixes which math operation evaluate runs, how
 * many arguments isSupported accepts and which label toString gives, while the logging and
 * callback methods do nothing or return false. The same class also builds objects reflectively.
 * createWorkerWithDefaultFallback loads and constructs a Worker by class name.
 * createInstanceCreator picks an InstanceFactory for a type by walking a fixed order of
 * strategies, ending in a failing factory when none applies.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public class MathFunction implements MathOperation, MessageLogger, UpdateCallback, WarningSink, HelperFactory {

    /**
     * Codes 1 to 5 match no case in evaluate, isSupported or toString, so these constants compute
     * pow of two arguments and print with Object's default toString.
     */
    public static final MathFunction ONE = new MathFunction(1);
    public static final MathFunction TWO = new MathFunction(2);
    public static final MathFunction THREE = new MathFunction(3);
    public static final MathFunction FOUR = new MathFunction(4);
    public static final MathFunction FIVE = new MathFunction(5);

    /**
     * Selects the branch in evaluate, isSupported and toString; any code without a case there
     * falls into the default branch.
     */
    public final int code;

    public MathFunction(int code) {
        this.code = code;
    }


    public static String getInstantiationError(Class<?> c) {
        int modifiers = c.getModifiers();

        // Interfaces are tested first because their modifiers also carry the abstract bit, so the
        // abstract test alone would give interfaces the abstract-class message.
        if (Modifier.isInterface(modifiers)) {

            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: "
                    .concat(c.getName());
        }
        if (Modifier.isAbstract(modifiers)) {

            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: "
                    + c.getName()
                    + "\nSee "
                    + "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat(
                    "r8-abstract-class");
        }
        // Null means the class is neither an interface nor abstract, which createInstanceCreator
        // reads as no reason to fail at this point.
        return null;
    }

    @Override
    public void error(String msg) {
    }

    @Override
    public boolean isEnabled(UpdateSource marker) {
        // Reports every marker as disabled, whatever its value.
        return false;
    }

    @Override
    public void onUpdate(UpdateSource update, boolean isUpdate) {

    }

    @Override
    public void error(String format, Object arg1, Object arg2) {
    }

    @Override
    public void error(String format, Object arg1, Object arg2, Object arg3) {
    }

    @Override
    public void warn(String msg) {
    }

    @Override
    public void warn(String format, Object arg1) {
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
    }

    @Override
    public void warn(String format, LogParameter... args) {
    }

    @Override
    public void info(String format, Object arg1) {
    }

    /**
     * Loads the named class, requires it to extend Worker and calls its (Context,
     * WorkerParameters) constructor; a failure in either step is logged under WorkerTags.TAG and
     * rethrown unchanged, so callers see the original exception type.
     */
    public Worker createWorkerWithDefaultFallback(
            Context appContext,
            String workerClassName,
            WorkerParameters workerParameters)
            throws ClassNotFoundException,
            IllegalAccessException,
            NoSuchMethodException,
            InvocationTargetException,
            InstantiationException {
        Worker worker = null;
        Class<? extends Worker> clazz = null;
        try {
            // asSubclass throws ClassCastException when the named class is not a Worker, which the
            // catch below logs as an invalid class.
            clazz = Class.forName(workerClassName)
                    .asSubclass(Worker.class);
        } catch (Throwable e) {
            LogProvider.get().error(e, WorkerTags.TAG, "Invalid class: "
                    .concat(workerClassName));
            throw e;
        }
        try {
            // Only a constructor taking exactly (Context, WorkerParameters) matches; a worker
            // without one fails here with NoSuchMethodException.
            Constructor<? extends Worker> constructor =
                    clazz.getDeclaredConstructor(Context.class, WorkerParameters.class);
            worker = constructor
                    .newInstance(appContext, workerParameters);
        } catch (Throwable e) {
            LogProvider.get().error(e, WorkerTags.TAG, "Could not instantiate "
                    .concat(workerClassName));
            throw e;
        }

        // A worker already marked used is reported and replaced by null instead of being returned,
        // so callers must handle a null result.
        if (worker.mUsed) {
            String cacheName = this.getClass().getName();
            MessageUtil.report("WorkerFactory (", cacheName,
                    ") returned an instance of a ListenableWorker (",
                    workerClassName,
                    ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.");
            return null;
        }
        return worker;
    }

    @Override
    public Helper createWorkerWrapper(HelperConfig workerParameters) {
        // Casts the config's loosely typed context, name and callback fields; a field of the wrong
        // type throws ClassCastException here.
        return new ContextHelper((Context) workerParameters.context, (String) workerParameters.name,
                (HelperCallback) workerParameters.callback, workerParameters.primaryFlag,
                workerParameters.secondaryFlag);
    }

    /**
     * One argument gives the natural log; any other length uses the change of base ln(x)/ln(y),
     * e.g. args {8, 2} gives 2.079/0.693 = 3.
     */
    private double log(double[] args, int length) {
        switch (length) {
            case 1:
                return Math.log(args[0]);
            default:
                return Math.log(args[0]) / Math.log(args[1]);
        }
    }

    public Signature[] getSignatures(PackageManager pm, String packageName)
            throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when no package with that name is installed.
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }


    /**
     * Tries strategies in a fixed order and returns the first that applies: registered creators,
     * enum containers, the class's own no-argument constructor, a built-in collection or map, then
     * a failure or, with allowUnsafe, a ReflectiveFactory built from the raw class.
     */
    public InstanceFactory createInstanceCreator(TypeInfo type, boolean allowUnsafe) {
        InstanceFactory defaultConstructor;

        Type t = type.type;
        Class<?> rawType = type.rawType;
        // first try an instance creator
        Object creator = Collections.emptyMap().get(t);
        if (creator != null) {
            QueueFactory.reject();
            return null;
        }

        creator = Collections.emptyMap().get(rawType);
        if (creator != null) {
            QueueFactory.reject();
            return null;
        }

        {
            EnumContainerFactory constructorConstructor;
            // EnumSet is matched by assignability, so its subclasses qualify, while EnumMap must
            // be the exact raw type; the two branches differ only in the int passed to
            // EnumContainerFactory.
            if (EnumSet.class.isAssignableFrom(rawType)) {
                constructorConstructor = new EnumContainerFactory(t, 0);
            } else if (rawType == EnumMap.class) {
                constructorConstructor = new EnumContainerFactory(t, 1);
            } else {
                constructorConstructor = null;
            }

            if (constructorConstructor != null) {
                return constructorConstructor;
            }
        }

        List factories = Collections.emptyList();
        AccessChecks.check();

        // use the no-args constructor of a concrete class, made accessible
        defaultConstructor = null;
        // Abstract types, interfaces included, skip this step because their constructors cannot be
        // invoked.
        if (!Modifier.isAbstract(rawType.getModifiers())) {
            Constructor<?> declaredConstructor;
            try {
                declaredConstructor = rawType.getDeclaredConstructor();
            } catch (NoSuchMethodException e) {
                declaredConstructor = null;
            }
            if (declaredConstructor != null) {
                Accessor accessor = ReflectionUtil.accessor;
                String failure;
                try {
                    // setAccessible can throw on restricted classes; that error is captured into a
                    // FailingFactory message instead of propagating out of this method.
                    declaredConstructor.setAccessible(true);
                    failure = null;
                } catch (Exception e) {
                    failure = "Failed making constructor '" + ReflectionUtil.describe(declaredConstructor)
                            + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                            + e.getMessage() + ReflectionUtil.hint(e);
                }
                if (failure != null) {
                    defaultConstructor = new FailingFactory(failure, 0);
                } else {
                    defaultConstructor = new ReflectiveFactory(1, declaredConstructor);
                }
            }
        }
        if (defaultConstructor != null) {
            return defaultConstructor;
        }

        {

            // create default instance creator
            if (Collection.class.isAssignableFrom(rawType)) {
                // isAssignableFrom is tested on the requested type, so a declared List or
                // Collection accepts an ArrayList; the checks run from ArrayList downward, so for
                // Collection the first match, ArrayList, wins.
                if (rawType.isAssignableFrom(ArrayList.class)) {
                    defaultConstructor = new LimitListener(27);
                } else if (rawType.isAssignableFrom(LinkedHashSet.class)) {
                    defaultConstructor = new LimitListener(28);
                } else if (rawType.isAssignableFrom(TreeSet.class)) {
                    defaultConstructor = new LimitListener(29);
                } else if (rawType.isAssignableFrom(ArrayDeque.class)) {
                    defaultConstructor = new QueueFactory(0);
                } else {
                    defaultConstructor = null;
                }
            } else if (Map.class.isAssignableFrom(rawType)) {
                // StringKeyMap is chosen only when the requested type accepts it and the map is
                // raw or its first type argument resolves to String; e.g. Map<String, Integer>
                // takes this branch while Map<Integer, String> moves on to the LinkedHashMap test.
                if (rawType.isAssignableFrom(StringKeyMap.class)
                        && (!(t instanceof ParameterizedType)
                        || (((ParameterizedType) t).getActualTypeArguments().length != 0
                        && TypeResolver.rawClass(
                        ((ParameterizedType) t).getActualTypeArguments()[0])
                        == String.class))) {
                    defaultConstructor = new LimitListener(22);
                } else if (rawType.isAssignableFrom(LinkedHashMap.class)) {
                    defaultConstructor = new LimitListener(23);
                } else if (rawType.isAssignableFrom(TreeMap.class)) {
                    defaultConstructor = new LimitListener(24);
                } else if (rawType.isAssignableFrom(ConcurrentHashMap.class)) {
                    defaultConstructor = new LimitListener(25);
                } else if (rawType.isAssignableFrom(ConcurrentSkipListMap.class)) {
                    defaultConstructor = new LimitListener(26);
                } else {
                    defaultConstructor = null;
                }
            } else {
                defaultConstructor = null;
            }

            if (defaultConstructor != null) {
                return defaultConstructor;
            }
            // Reached only when no constructor or built-in container fits; interfaces and abstract
            // classes get their specific message before allowUnsafe is consulted.
            String exceptionMessage = getInstantiationError(rawType);

            if (exceptionMessage != null) {
                return new FailingFactory(exceptionMessage, 1);
            }
            if (!allowUnsafe) {
                return new FailingFactory(
                        "Unable to create instance of "
                                + rawType
                                + "; Register an InstanceCreator or a TypeAdapter for this type.",
                        2);
            }

            // With allowUnsafe set, a concrete class lacking a usable no-argument constructor goes
            // to a ReflectiveFactory built from the class itself rather than from a constructor.
            return new ReflectiveFactory(2, rawType);
        }

    }

    private double pow(double[] args) {
        return Math.pow(args[0], args[1]);
    }

    private double max(double[] args, int length) {
        // An empty list yields Double.MAX_VALUE; otherwise the scan starts at the lowest finite
        // double, e.g. {3, 7, 5} raises it to 3, then 7, and returns 7.
        double result = length == 0 ? Double.MAX_VALUE : -Double.MAX_VALUE;
        for (int i = 0; i < length; i++) {
            if (args[i] > result) {
                result = args[i];
            }
        }
        return result;
    }

    @Override
    public double evaluate(double[] args, int length) {
        // Callers should check isSupported(length) first: the cases read args by position without
        // checking length, so too few values throw ArrayIndexOutOfBoundsException.
        return switch (code) {
            case 6 -> Math.acos(args[0]);
            case 8 -> {
                double x = args[0];

                // Inverse hyperbolic sine as ln(x + sqrt(x² + 1)); x = 0 gives ln 1 = 0.
                yield Math.log(x + Math.sqrt(x * x + 1.0));
            }
            case 9 -> {
                double x = args[0];

                // Inverse hyperbolic tangent as half of ln(1+x) − ln(1−x); x = 0.5 gives 0.5 × ln
                // 3 ≈ 0.549, while x = 1 gives infinity and |x| > 1 gives NaN.
                yield 0.5 * (Math.log(1.0 + x) - Math.log(1.0 - x));
            }
            case 11 -> Math.ceil(args[0]);
            case 14 -> Math.cos(args[0]);
            case 18 -> Math.exp(args[0]);
            case 20 -> Math.floor(args[0]);
            case 24 -> Math.log(args[0]); // ln(x)
            case 25 -> log(args, length);
            case 26 -> max(args, length);
            // Java's % keeps the sign of the dividend, so mod(-7, 3) gives -1.
            case 27 -> args[0] % args[1]; // mod(x, y)
            case 28 -> Math.PI;
            // Every unlisted code, including 29 and the constants' codes 1 to 5, computes args[0]
            // raised to args[1].
            default -> pow(args);
        };
    }

    @Override
    public boolean isSupported(int i) {
        // Arity table matching evaluate: 25 accepts one or two arguments, 26 any count including
        // zero, 28 none, and the pow default exactly two.
        return switch (code) {
            case 6 -> i == 1;
            case 8 -> i == 1;
            case 9 -> i == 1;
            case 11 -> i == 1;
            case 14 -> i == 1;
            case 18 -> i == 1;
            case 20 -> i == 1;
            case 24 -> i == 1;
            case 25 -> i == 1 || i == 2;
            case 26 -> i >= 0;
            case 27 -> i == 2;
            case 28 -> i == 0;
            default -> i == 2;
        };
    }

    @Override
    public String toString() {
        return switch (code) {
            case 6 ->  "acos(x)";
            case 8 -> "asinh(x)";
            case 9 -> "atanh(x)";
            case 11 -> "ceil(x)";
            // An empty map's toString is {}, so code 13 prints just those braces.
            case 13 -> Collections.emptyMap().toString();
            case 14 -> "cos(x)";
            case 18 -> "exp(x)";
            case 20 -> "floor(x)";
            case 23 -> "null";
            case 24 -> "ln(x)";
            case 25 -> "log(x):log(x, y)";
            case 26 -> "max(x1, x2, ..., xn)";
            case 27 -> "mod(x, y)";
            case 28 -> "pi()";
            case 29 -> "pow(x, y)";
            // Codes without a label, such as 1 to 5, fall back to Object's class-name-and-hash
            // form.
            default -> super.toString();
        };
    }

}
