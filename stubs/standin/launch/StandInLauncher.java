// Stand-in for Fabric Loader's start of the client: reads fabric.mod.json, applies its mixin
// configs with the real Mixin library, calls its entrypoints, then starts the stand-in client.
// The game's and the mod's classes come from a loader that passes each through Mixin.
package standin.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.service.MixinServiceAbstract;

public final class StandInLauncher extends ClassLoader {
    private static final ClassLoader PARENT = StandInLauncher.class.getClassLoader();
    private final IMixinTransformer transformer;

    private StandInLauncher(IMixinTransformer transformer) {
        super(PARENT);
        this.transformer = transformer;
    }

    public static void main(String[] args) throws Exception {
        // The game shows a mod's INFO lines, which mvn -q would hide.
        System.setProperty("org.slf4j.simpleLogger.log.villagertradinghelper", "info");
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(PARENT.getResourceAsStream("fabric.mod.json"))).getAsJsonObject();
        // Takes each mixins entry as a config name; Fabric Loader also accepts objects naming a
        // config and an environment.
        mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        StandInLauncher gameLoader = new StandInLauncher(((Service) MixinService.getService()).transformer());
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (String[] kind : new String[][] {{"main", "onInitialize"}, {"client", "onInitializeClient"}}) {
            // Reads each entry as a plain class name; Fabric Loader also accepts objects with an
            // adapter and a value, and values naming a field or method after ::.
            for (JsonElement entrypoint : entrypoints.getAsJsonArray(kind[0])) {
                Class<?> type = gameLoader.loadClass(entrypoint.getAsString());
                type.getMethod(kind[1]).invoke(type.getConstructor().newInstance());
            }
        }
        gameLoader.loadClass("standin.StandInClient").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    private static InputStream classBytes(String name) throws ClassNotFoundException {
        InputStream in = PARENT.getResourceAsStream(name.replace('.', '/') + ".class");
        if (in == null) {
            throw new ClassNotFoundException(name);
        }
        return in;
    }

    // Child-first for the game's, the mod's and the stand-in client's classes.
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.matches("(net\\.minecraft|net\\.fabricmc|com\\.fentanix|standin(?!\\.launch))\\..*")) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            try (InputStream in = classBytes(name)) {
                byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException exception) {
                throw new ClassNotFoundException(name, exception);
            }
        }
    }

    // The Mixin service: class bytes come from the class path, and the phase is DEFAULT from the start.
    public static final class Service extends MixinServiceAbstract implements IClassBytecodeProvider {
        private IMixinTransformer transformer() {
            return getInternal(IMixinTransformerFactory.class).createTransformer();
        }

        @Override
        public String getName() {
            return "StandIn";
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public MixinEnvironment.Phase getInitialPhase() {
            return MixinEnvironment.Phase.DEFAULT;
        }

        @Override
        public IClassProvider getClassProvider() {
            return null;
        }

        @Override
        public IClassBytecodeProvider getBytecodeProvider() {
            return this;
        }

        @Override
        public ITransformerProvider getTransformerProvider() {
            return null;
        }

        @Override
        public IClassTracker getClassTracker() {
            return null;
        }

        @Override
        public IMixinAuditTrail getAuditTrail() {
            return null;
        }

        @Override
        public Collection<String> getPlatformAgents() {
            return List.of();
        }

        @Override
        public IContainerHandle getPrimaryContainer() {
            return new ContainerHandleVirtual(getName());
        }

        @Override
        public InputStream getResourceAsStream(String name) {
            return PARENT.getResourceAsStream(name);
        }

        @Override
        public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
            return getClassNode(name, true, 0);
        }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
            return getClassNode(name, runTransformers, 0);
        }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
            ClassNode node = new ClassNode();
            try (InputStream in = classBytes(name)) {
                new ClassReader(in).accept(node, readerFlags);
            }
            return node;
        }
    }

    // Mixin's global properties, kept in memory.
    public static final class Properties implements IGlobalPropertyService {
        private final Map<IPropertyKey, Object> values = new HashMap<>();

        @Override
        public IPropertyKey resolveKey(String name) {
            return new Key(name);
        }

        @Override
        public <T> T getProperty(IPropertyKey key) {
            return getProperty(key, null);
        }

        @Override
        public void setProperty(IPropertyKey key, Object value) {
            values.put(key, value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) {
            return (T) values.getOrDefault(key, defaultValue);
        }

        @Override
        public String getPropertyString(IPropertyKey key, String defaultValue) {
            return String.valueOf(getProperty(key, defaultValue));
        }

        private record Key(String name) implements IPropertyKey {
        }
    }
}
